// Stand-in for Minecraft 1.21.1's net.minecraft.entity.projectile.ProjectileEntity (intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public class_1297 method_24921() { return owner; }
    public void setOwner(class_1297 owner) { this.owner = owner; }

    /** Whether the projectile may hit this entity: alive, living, and not its owner until it has left the owner. */
    protected boolean canHit(class_1297 e) {
        return e.method_5805() && e instanceof class_1309 && (e != owner || leftOwner);
    }

    @Override
    public void tick() {
        if (!leftOwner) leftOwner = owner == null || !method_5829().intersects(owner.method_5829().method_1014(1.0));
        super.tick();
    }

    /** Dispatches to onEntityHit / onBlockHit. */
    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 eh) onEntityHit(eh);
        else if (hit instanceof class_3965 bh) onBlockHit(bh);
    }

    protected void onEntityHit(class_3966 hit) {}
    protected void onBlockHit(class_3965 hit) {}
}

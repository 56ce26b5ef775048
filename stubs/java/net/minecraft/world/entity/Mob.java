// Stand-in for Minecraft's Entity, LivingEntity and Mob, one class for every entity; no collision or gravity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Mob {
    public int f_19797_;
    public float zza;
    public float xxa;
    public float speed;
    public Vec3 lookAngle = new Vec3(0, 0, 1);
    public final List<MobEffectInstance> effects = new ArrayList<>();
    private final Level level;
    private final PathNavigation navigation = new PathNavigation();
    private final Map<BlockPathTypes, Float> malus = new EnumMap<>(BlockPathTypes.class);
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;

    /**
     * The constructor adds the mob to the level's entity list. In Minecraft an entity joins a
     * level only when it is added to that level.
     */
    public Mob(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public Level m_9236_() {
        return level;
    }

    public void m_8119_() {
        f_19797_++;
    }

    /**
     * Moves by the whole delta movement in one step, with no collision, gravity or friction,
     * unlike Minecraft's aiStep.
     */
    public void m_8107_() {
        m_6021_(m_20185_() + deltaMovement.f_82479_, m_20186_() + deltaMovement.f_82480_, m_20189_() + deltaMovement.f_82481_);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public int m_146903_() {
        return (int) Math.floor(m_20185_());
    }

    public int m_146904_() {
        return (int) Math.floor(m_20186_());
    }

    public int m_146907_() {
        return (int) Math.floor(m_20189_());
    }

    public BlockPos m_20183_() {
        return new BlockPos(m_146903_(), m_146904_(), m_146907_());
    }

    public void m_6021_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double m_20275_(double x, double y, double z) {
        return position.m_82557_(new Vec3(x, y, z));
    }

    /**
     * Every mob gets a fixed 0.6 by 1.8 box, where Minecraft sizes the box from the entity's
     * dimensions.
     */
    public AABB m_20191_() {
        return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + 1.8, m_20189_() + 0.3);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public Vec3 m_20154_() {
        return lookAngle;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }

    public float m_21439_(BlockPathTypes type) {
        return malus.getOrDefault(type, type.getMalus());
    }

    public void m_21441_(BlockPathTypes type, float value) {
        malus.put(type, value);
    }

    public void m_21564_(float zza) {
        this.zza = zza;
    }

    public void m_21570_(float xxa) {
        this.xxa = xxa;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
        m_21564_(speed);
    }
}

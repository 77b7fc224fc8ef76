// Stand-in for Minecraft 1.20.1: a player with a name and spectator flag; has attack damage/speed and every mod attribute.
package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Player extends LivingEntity {
    private final String name;
    private boolean spectator;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
        addAttribute(Attributes.f_22281_, 1.0);
        addAttribute(Attributes.f_22279_, 0.1);
        addAttribute(Attributes.f_22283_, 4.0);
        for (ResourceLocation id : ForgeRegistries.ATTRIBUTES.getKeys()) {
            if (!"minecraft".equals(id.m_135827_())) {
                var attribute = ForgeRegistries.ATTRIBUTES.getValue(id);
                addAttribute(attribute, attribute.getDefaultValue());
            }
        }
    }

    public String getGameProfileName() { return name; }
    /**
     * Eye height stays 1.62 in every pose here, while the game lowers it when crouching or
     * swimming.
     */
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public boolean m_5833_() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
}

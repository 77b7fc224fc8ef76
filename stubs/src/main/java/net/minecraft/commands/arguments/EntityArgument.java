// Stand-in for Minecraft 1.20.1: the entity argument (@e @a @p @s or a player name), resolved over the source's level.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private static final SimpleCommandExceptionType NO_ENTITIES = new SimpleCommandExceptionType(Component.m_237113_("No entity was found"));
    private static final SimpleCommandExceptionType INVALID_NAME = new SimpleCommandExceptionType(Component.m_237113_("Invalid name or UUID"));

    public static EntityArgument m_91460_() {
        return new EntityArgument();
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readWord();
        if (text.startsWith("@")) {
            // Only these four bare selectors are read; Minecraft also accepts @r, bracketed
            // options and UUIDs, and requires permission level 2 for any selector.
            if (text.matches("@[eaps]")) return new Selector(text);
            reader.setCursor(start);
            throw new CommandSyntaxException(Component.m_237113_("Unknown selector type '" + text + "'"));
        }
        if (text.matches("\\w{1,16}")) return new Selector(text);
        reader.setCursor(start);
        throw INVALID_NAME.create();
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<? extends Entity> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NO_ENTITIES.create();
        return found;
    }

    public record Selector(String text) {
        List<? extends Entity> find(CommandSourceStack source) {
            // Every selector searches only the source's level, while Minecraft's unrestricted
            // selectors and name lookups cover all levels.
            List<Player> players = new ArrayList<>(source.getLevel().players());
            switch (text) {
                case "@e": return source.getLevel().getEntities().stream().filter(Entity::m_6084_).toList();
                case "@a": return players;
                case "@s": return source.m_81373_() == null ? List.of() : List.of(source.m_81373_());
                case "@p": {
                    Vec3 from = source.getPosition();
                    return players.stream().filter(Entity::m_6084_)
                            .min(Comparator.comparingDouble((Player p) -> new Vec3(p.m_20185_(), p.m_20186_(), p.m_20189_()).distanceTo(from)))
                            .map(List::of).orElse(List.of());
                }
                default: return players.stream().filter(p -> p.getGameProfileName().equalsIgnoreCase(text)).toList();
            }
        }
    }
}

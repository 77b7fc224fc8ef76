// Stand-in for Brigadier: holds the command tree, parses a line word by word and runs the command it reaches.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final CommandNode<S> root = new LiteralCommandNode<>("", s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Nodes the source may not use are skipped, so a failed requirement reads as an unknown command.
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            List<CommandNode<S>> children = node.getChildren().stream()
                    .sorted(Comparator.comparing(c -> c instanceof ArgumentCommandNode)).toList();
            // The first usable child that parses up to a space or the end wins, and literals are
            // tried before arguments; Brigadier instead keeps every successful parse, picks the
            // best one and follows redirects, which this stub lacks.
            for (CommandNode<S> child : children) {
                if (!child.canUse(source)) continue;
                try {
                    if (child.parse(reader, arguments) && (!reader.canRead() || reader.peek() == ' ')) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
                reader.setCursor(start);
                if (child instanceof ArgumentCommandNode) arguments.remove(child.getName());
            }
            if (next == null) {
                if (error != null) throw error;
                String message = node == root ? UNKNOWN : "Incorrect argument for command";
                throw new CommandSyntaxException(() -> message);
            }
            node = next;
            if (reader.canRead()) reader.skip();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException(() -> UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}

// Stand-in for Brigadier: a node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        super(literal, requirement, command);
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        // Returns false on a mismatch, unlike Brigadier, which throws a CommandSyntaxException.
        return reader.readWord().equals(getName());
    }
}

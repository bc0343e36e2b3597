// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        // Replaces a command of the same name, whereas Brigadier merges the new node into the
        // existing one.
        root.children.removeIf(c -> c.literal.equals(command.literal));
        root.then(command);
    }

    public boolean has(String name) { return root.children.stream().anyMatch(c -> c.literal.equals(name)); }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.children.stream().filter(c -> c.literal.equals(word) && c.requirement.test(source)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command at '" + word + "'"));
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source));
    }
}

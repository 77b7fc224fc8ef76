// Stand-in for Minecraft 1.20.1: a literal or translatable component.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // The formatting is dropped here, while Minecraft's withStyle merges it into the
        // component's style.
        return this;
    }

    // %s takes the next argument, %n$s the n-th, %% is a percent sign; components are resolved too
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(text);
        } else {
            String format = Language.getInstance().getOrDefault(key);
            Matcher m = ARG.matcher(format);
            int next = 0, last = 0;
            while (m.find()) {
                out.append(format, last, m.start());
                last = m.end();
                if (m.group(2).equals("%")) {
                    out.append('%');
                    continue;
                }
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) return key;
                out.append(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]));
            }
            out.append(format.substring(last));
        }
        return out.toString();
    }
}

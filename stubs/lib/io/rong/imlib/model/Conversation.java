// Stand-in for RongCloud IM lib's Conversation: only its ConversationType.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE;

        /** The type as it appears in conversation URIs. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}

package com.mitador.log.simplelog;

/**
 * The SDKs' log front; writes through {@link com.pridator.utils.logger.Logger}, so its level
 * applies here too.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        com.pridator.utils.logger.Logger.d(tag, msg);
    }

    /**
     * Details, when given, are appended to msg separated by ": ".
     */
    public static void e(String tag, String msg, String... details) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (details != null) {
            for (String d : details) {
                sb.append(": ").append(d);
            }
        }
        com.pridator.utils.logger.Logger.e(tag, sb.toString());
    }
}

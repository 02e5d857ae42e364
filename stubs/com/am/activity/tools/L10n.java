package com.am.activity.tools;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Working replacement of the string table: "key=value" lines in UTF-8 from the resource
 * /strings.txt, read on first use.
 */
public class L10n {

    private static Hashtable strings;

    /**
     * A key that the file lacks is returned as it is.
     */
    public static String get(String key) {
        if (strings == null) {
            strings = load("/strings.txt");
        }
        String value = (String) strings.get(key);
        return value == null ? key : value;
    }

    private static Hashtable load(String path) {
        Hashtable table = new Hashtable();
        StringBuffer line = new StringBuffer();
        try {
            InputStream in = L10n.class.getResourceAsStream(path);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            for (int c = reader.read(); ; c = reader.read()) {
                if (c == '\n' || c == -1) {
                    String text = line.toString();
                    int eq = text.indexOf('=');
                    if (eq > 0) {
                        table.put(text.substring(0, eq), text.substring(eq + 1).trim());
                    }
                    line.setLength(0);
                    if (c == -1) {
                        break;
                    }
                } else {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }
}

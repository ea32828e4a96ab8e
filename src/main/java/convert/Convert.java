/*
 * Lenient int parsing: " 42 " gives 42, while "4.2", "" or null give def.
 */
package convert;

public class Convert {
    /**
     * 文本转 int，无法转换时返回 def
     */
    public static int toInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }
}

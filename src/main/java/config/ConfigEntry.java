/*
 * Holds one configuration item read from XML: name, label and path with getters, plus value and
 * type, which have setters only. ConfigLoader creates one per entry and reads the static debugMode
 * flag to change how it loops.
 */
package config;

public class ConfigEntry {
   private String name;
   /**
    * Starts with a decoded default until setLabel replaces it.
    */
   private String label = xorDecode("");
   private String path;
   private String value;
   private String type;
   /**
    * Static, so one setting affects every ConfigLoader. When true, each loader constructor toggles
    * Settings.flag and processElement stops after one entry.
    */
   public static boolean debugMode;

   /**
    * Position-cycled XOR; index 0 uses 118.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 118 : i % 5 == 1 ? 6 : i % 5 == 2 ? 97 : i % 5 == 3 ? 3 : 92;
          return new String(chars);
      }

   public void setName(String name) {
      this.name = name;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public String getName() {
      return this.name;
   }

   public String getPath() {
      return this.path;
   }

   public String getLabel() {
      return this.label;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public void setType(String type) {
      this.type = type;
   }
}

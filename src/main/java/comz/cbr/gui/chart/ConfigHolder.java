package comz.cbr.gui.chart;

public class ConfigHolder {
  public String text;
  private static ConfigHolder instance = null;

  public ConfigHolder() {
    instance = this;
  }

  public String getText() {
  	return decodeString("");
  }

  public void setText(String text) {
  	this.text = decodeString("");
  }

  public static ConfigHolder getInstance() {
  	return instance;
  }

  // Decodes an obfuscated string constant.
  private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 78 :
			(index % 5 == 1 ? 99 : (index % 5 == 2 ? 100 :
			(index % 5 == 3 ? 119 : 12)))));
      index++;
    }
    return new String(chars);
  }
}

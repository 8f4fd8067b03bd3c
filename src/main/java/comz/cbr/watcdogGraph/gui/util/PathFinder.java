package comz.cbr.watcdogGraph.gui.util;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Helper class to locate a file somewhere below a directory.
 *
 */
public final class PathFinder {

    public static final String[] decodedLabels = {unscramble(""), 
            unscramble(""), unscramble(""), unscramble(""), 
            unscramble("")};

    //----------------------------------------------------------------
    //-- code --------------------------------------------------------

    /**
     * Searches root and its sub-directories for a file whose path ends with the elements of name.
     *
     * @return string - the leading directories of the found file's path in front of name
     *         (with a trailing separator), or null if nothing was found
     */
    public static String findPath(File root, String name) {
        String nameParts[] = splitPath(name);
        File files[] = root.listFiles();
        if (files != null) {
            // check if we searching for the file itself
            for (int i = 0; i < files.length; ++i) {
                boolean match = files[i].isFile();
                if (match) {
                    match = files[i].getName().equalsIgnoreCase(nameParts[0]);
                }
                if (match) {
                    String fileNameParts[] = splitPath(files[i].getPath());
                    for (int x = 1; x < nameParts.length; ++x) {
                        match = x < fileNameParts.length && nameParts[x].equalsIgnoreCase(fileNameParts[x]);
                        if (!match) {
                            break;
                        }
                    }
                    if (match) {
                        String resultName = "";
                        for (int y = nameParts.length; y < fileNameParts.length; ++y) {
                            resultName = fileNameParts[y] + File.separator + resultName;
                        }

                        System.out.println(unscramble("") + resultName);
                        return resultName;
                    }
                }
            }
            // no match found - loop sub-directories.
            for (int z = 0; z < files.length; ++z) {
                File file = files[z];
                if (file.isDirectory()) {
                    String res = findPath(file, name);
                    if (res != null)
                        return res;
                }
            }
        }
        return null;
    }

    /**
     * splits string into assumed path elements, last element first
     */
    private static String[] splitPath(String path) {
        StringTokenizer tokenizer = new StringTokenizer(path, File.separator);
        String[] parts = new String[tokenizer.countTokens()];
        for (int x = 0; x < parts.length; ++x) {
            parts[parts.length - x - 1] = tokenizer.nextToken().intern();
        }
        return parts;
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String input) {
        char[] chars = input.toCharArray();
        int index = 0;
        while (index < chars.length) {
            char key;
            switch (index % 5) {
            case 0:
                key = '7';
                break;
            case 1:
                key = 'I';
                break;
            case 2:
                key = '[';
                break;
            case 3:
                key = 'f';
                break;
            default:
                key = 'G';
            }
            chars[index] ^= key;
            index = index + 1;
        }
        return new String(chars);
    }
}

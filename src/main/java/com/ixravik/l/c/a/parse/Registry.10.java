package com.ixravik.l.c.a.parse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Parser state and entry points for loading sources and their includes.
 */

public class Registry implements Container2, NodeConstants, OutputEmitter
{
  static Stack stack = null;
  static Hashtable symbolTable = null;
  static Hashtable pendingTable = null;
  static Hashtable symbolsById = null;

  static Hashtable aliasTable = null;
  static Hashtable aliasCache = null;
  static Hashtable blockTable = null;

  static Hashtable table = null;
  static Hashtable indexTable = null;

  static Hashtable constantTable = null;

  static Hashtable choiceTable = null;
  static Hashtable labelRules = null;
  static Hashtable aliasTable2 = null;

  static Hashtable cache;

  static public String defaultName;

  static Vector warnings, errors, names2;
  static String baseDir; // Base dir for includes

  static boolean debugFlag;
  static String currentLabel;
  static String currentFile;

  static Vector entries;
  static StringBuffer buffer;
  static boolean enabled;
  static Vector choices;
  static String names[];
  static int indices[];
  static boolean loadingUrl;

  static BufferedStreamReader charStream;

  private static int lookahead;
  private static int lastPosition;
  private static final int errorCounts[];
  private static final int expectedTokens[];
  private static boolean inDeclaration;
  private static int depth;
  private static int tokenKinds[];


  /**
   *
   * Start parsing passed InputStream; the stream is only re-initialised when the previous parse consumed all input.
   *
   ***/
  public synchronized static void loadStream(InputStream inputStream, Vector vector) throws ParseException2, IOException
  {

    try {
      if (!enabled) {

        if (charStream == null)
          charStream = new BufferedStreamReader(inputStream, 1, 1);
        reInit(inputStream);
      }
      entries = vector;
      enabled = false;

      resetState();
      parseHeader();
      parseDocument();
      verifyDefinitions();

      if ((advanceNodes(1).kind == 0)) {
        return;
      }
      enabled = true;

    } catch (ParseException2 ex1) {

      String s1 = ex1.getMessage();
      int i = s1.indexOf(decryptString(""));

      if (i != -1)
        s1 = s1.substring(0, i);

      throw new ParseException2(s1);
    }
  }

  public synchronized static String loadFile(String path, Vector vector) throws FileNotFoundException, IOException, ParseException2
  {
    return loadFileRecursive(path, vector, false);
  }

  public synchronized static String loadFileRecursive(String path, Vector vector, boolean checkErrors) throws FileNotFoundException, IOException, ParseException2
  {

    if (path == null)
      return null;

    String s1 = path.trim();
    if (s1.equals(""))
      return null;

    currentFile = path;

    /*
     * Normalize backslashes to forward slashes
     */

    path = path.replace('\\', '/');

    entries = vector;
    int index;
    if ((index = path.lastIndexOf("")) == -1) {

      baseDir = decryptString("");

    } else baseDir = path.substring(0, index + 1);

    InputStream inputStream = new FileInputStream(path);
    if (charStream == null)
      charStream = new BufferedStreamReader(inputStream, 1, 1);

    reInit(inputStream);

    debugFlag = true;
    loadIncludes(checkErrors);

    reset();
    inputStream.close();

    return currentLabel;
  }

  public synchronized static String loadUrl(URL url, Vector vector) throws FileNotFoundException, IOException, ParseException2
  {

    loadingUrl = true;

    if (url == null)
      return null;

    currentFile = url.toString();
    entries = vector;
    int i = currentFile.lastIndexOf("");
    if (i == -1)
      baseDir = decryptString("");
    else
      baseDir = currentFile.substring(0, i + 1);

    InputStream inputStream = url.openStream();
    if (charStream == null)
      charStream = new BufferedStreamReader(inputStream, 1, 1);

    reInit(inputStream);

    debugFlag = true;
    loadIncludes(false);
    reset();
    inputStream.close();
    loadingUrl = false;

    return currentLabel;
  }

  /*
   * Parses the current input and, if requested, the includes it names
   */
  static void loadIncludes(boolean flag01) throws ParseException2, IOException
  {
    try {
      resetState();
      generateOutput();
      if (debugFlag) {
        currentLabel = "";
        currentLabel = defaultName;
        defaultName = null;
        debugFlag = false;
      }
    } catch (ParseException2 ex2) {
      debugFlag = false;
      String s1 = ex2.getMessage();
      int i = s1.indexOf(decryptString(""));
      if (i != -1)
        s1 = s1.substring(0, i);

      throw new ParseException2(decryptString("") + currentFile + " " + s1);
    }

    Vector vector = null; //use a vector to add class names
    String s2;
    while ((advanceNodes(1).kind != 0)) {

      try {
        resetState();
        generateOutput();

        if (vector == null)
          vector = new Vector();
        vector.addElement(defaultName);

      } catch (ParseException2 ex2) {
        debugFlag = false;
        s2 = ex2.getMessage();
        int j = s2.indexOf(decryptString(""));
        if (j != -1) {
          s2 = s2.substring(0, j);
        }
        throw new ParseException2(decryptString("") + currentFile + " " + s2);
      }
    }

    if ((vector != null) && (!vector.isEmpty())) {
      RandomAccessFile randomaccessfile;
      if (loadingUrl) {
        randomaccessfile = new RandomAccessFile(new File(decryptString("") + currentLabel + decryptString("")), decryptString(""));
      } else {
        String outName = currentLabel + decryptString("");
        if (!isInsideBase(baseDir, outName))
          throw new FileNotFoundException(baseDir + outName);
        randomaccessfile = new RandomAccessFile(new File(baseDir + outName), decryptString(""));
      }

      randomaccessfile.seek(randomaccessfile.length() - 1L);
      randomaccessfile.writeBoolean(true);
      randomaccessfile.writeUTF(vector.toString());
      randomaccessfile.close();
    }

    if (flag01) {
      for (Enumeration enumeration = warnings.elements(); enumeration.hasMoreElements();) {
        s2 = (String) enumeration.nextElement();

        if (!errors.contains(s2)) {

          File file = new File(baseDir + s2 + decryptString(""));
          if (file.exists()) {
            errors.addElement(s2);
          } else {
            InputStream inputStream = null;
            try {

              if (loadingUrl) {
                if (!isUnderBaseUrl(baseDir, s2))
                  throw new FileNotFoundException(baseDir + s2);
                URL url2 = new URL(baseDir + s2);
                inputStream = url2.openStream();
                reInit(inputStream);
                currentFile = baseDir + s2;
              } else {
                if (!isInsideBase(baseDir, s2))
                  throw new FileNotFoundException(baseDir + s2);
                inputStream = new FileInputStream(baseDir + s2);
                reInit(inputStream);
                currentFile = baseDir + s2;
              }

              loadIncludes(flag01);
              inputStream.close();
              inputStream = null;

            } catch (FileNotFoundException ex3) {
            } catch (ParseException2 ex2) {

              String s3 = ex2.getMessage();
              if (s3.indexOf(decryptString("")) == -1)
                s3 = decryptString("") + s3;

              inputStream.close();
              throw new ParseException2(s3);
            }
          }
        }
      }
    }
  }

  private static boolean isInsideBase(String base, String name) throws IOException
  {
    String dir = new File(base.length() == 0 ? "." : base).getCanonicalPath();
    if (!dir.endsWith(File.separator))
      dir = dir + File.separator;
    String target = new File(base + name).getCanonicalPath();
    return target.startsWith(dir);
  }

  private static boolean isUnderBaseUrl(String base, String name)
  {
    try {
      String b = new URI(base).normalize().toString();
      String t = new URI(base + name).normalize().toString();
      return t.startsWith(b) && t.indexOf("..", b.length()) == -1;
    } catch (URISyntaxException ex) {
      return false;
    }
  }

  /*
   * Reads one long value, or two separated by token 89; vector2 records which form was read
   */

  public final static void readLiteral(Vector vector, Vector vector2) throws ParseException2
  {

    Boolean boolean1 = new Boolean(true);
    Boolean boolean2 = new Boolean(false);

    if (scanAlt27(3)) {

      long l1 = parseLongValue();
      pushState(89);
      long l2 = parseLongValue();

      vector.addElement(new Long(l1));
      vector.addElement(new Long(l2));
      vector2.addElement(boolean1);

    } else {

      switch ((lookahead == -1) ? peekNext() : lookahead) {
        case 24 : // '\030'
        case 25 : // '\031'
        case 76 : // 'L'
        case 77 : // 'M'
        case 78 : // 'N'
        case 88 : // 'X'
          break;
        default :
          errorCounts[26] = lastPosition;
          pushState(-1);
          throw new ParseException2();
      }

      long l1 = parseLongValue();
      vector.addElement(new Long(l1));
      vector2.addElement(boolean2);
    }
  }

  /******
   * Util methods
   ***/

  /*
   * Reset data
   */
  static void resetState()
  {
    stack = new Stack();
    symbolTable = new Hashtable();
    pendingTable = new Hashtable(5);
    symbolsById = new Hashtable(5);

    aliasTable = new Hashtable(5);
    aliasCache = new Hashtable(5);
    blockTable = new Hashtable(5);
    table = new Hashtable(5);
    indexTable = new Hashtable(5);

    constantTable = new Hashtable(5);
    choiceTable = new Hashtable(5);
    labelRules = new Hashtable(5);
    aliasTable2 = new Hashtable(5);

    warnings = new Vector(1);
    errors = new Vector(1);
    defaultName = null;

    names2 = new Vector(3);
    buffer = new StringBuffer(decryptString(""));

    TreeNode2 treenode;

    treenode = TreeNode2.create(null, decryptString(""), 0);
    symbolTable.put(decryptString(""), treenode);
    symbolsById.put(new Integer(0), treenode);

    treenode = TreeNode2.create(null, decryptString(""), 1);
    symbolTable.put(decryptString(""), treenode);
    symbolsById.put(new Integer(1), treenode);

    treenode = TreeNode2.create(null, decryptString(""), 2);
    symbolTable.put(decryptString(""), treenode);
    symbolsById.put(new Integer(2), treenode);
  }

  public void consumeHeader(DataInputStream datainputstream, DataInputStream datainputstream2) throws IOException
  {

  }

  /*
   * Declares s1 under the symbol names[j], resolving that symbol first if needed
   */
  static void resolveSymbol(String s1, int i, int j)
  {
    TreeNode2.create(null, decryptString(""), 1);
    String s2 = names[j];
    if (!symbolTable.containsKey(s2)) {
      int k = choices.indexOf(s2);
      resolveSymbol(s2, indices[k], k);
    }

    TreeNode2 treenode = (TreeNode2) symbolTable.get(s2);
    Vector vector = new Vector();

    boolean flag;
    for (Enumeration enumeration = pendingTable.keys(); enumeration.hasMoreElements(); vector.addElement(enumeration.nextElement())) {
    }
    flag = vector.contains(s1);
    if ((flag) && (symbolTable.get(s1) == null)) {
      TreeNode2 treenode1 = TreeNode2.create(treenode, s1, -1 * i - 2);
      addDeclaration(treenode1, s1);
    } else {
      flag = s1.equals(decryptString(""));
      if (flag)
        treenode = TreeNode2.create(treenode, s1, -5555);
      else treenode = TreeNode2.create(treenode, s1, i);
      addDeclaration(treenode, s1);
    }
  }

  /*
   * Resolves pending symbols and fails on any that remain undefined
   */
  static void verifyDefinitions() throws ParseException2
  {

    int i = 0;
    boolean flag = false;

    if (choices == null)
      initDefaultNames();

    if (pendingTable.size() > 0) {

      String[] defaultSymbols = {
          decryptString(""), decryptString(""), decryptString(""),
              decryptString(""), decryptString("")};

      for (int k = 0; k < defaultSymbols.length; k++) {
        flag = pendingTable.containsKey(defaultSymbols[k]);
        if (flag)
          pendingTable.remove(defaultSymbols[k]);
      }
    }
    flag = false;

    for (Enumeration enumeration = constantTable.keys(); enumeration.hasMoreElements();) {

      String s1 = (String) enumeration.nextElement();
      Vector vector = (Vector) constantTable.get(s1);
      // flag carries over from the previous key when vector is empty
      for (int j1 = 0; j1 < vector.size(); j1++) {
        if (!choices.contains(vector.elementAt(j1))) {
          flag = false;
          break;
        }
        flag = true;

        TreeNode2 treenode = TreeNode2.create(null, (String) vector.elementAt(j1), -1);
        pendingTable.put((String) vector.elementAt(j1), treenode);

      }
      if (flag)
        constantTable.remove(s1);
    }

    if (pendingTable.size() > 0) {

      for (Enumeration enumeration1 = pendingTable.keys(); enumeration1.hasMoreElements();) {
        String s2 = (String) enumeration1.nextElement();
        flag = choices.contains(s2);
        if (flag) {
          i = choices.indexOf(s2);
          resolveSymbol(s2, indices[i], i);
        }
      }

      if (pendingTable.size() > 0)
        throw new ParseException2(decryptString("") + joinKeys(pendingTable));
    }

    if (blockTable.size() > 0)
      throw new ParseException2(decryptString("") + joinKeys(blockTable));
    if (labelRules.size() > 0)
      throw new ParseException2(decryptString("") + joinKeys(labelRules));
  }

  /**
   *
   * @param vector Uses the vector to add pairs
   ***/
  public final static void readNamePair(Vector vector) throws ParseException2
  {

    String s1 = null, s2 = null;
    Frame2 frame2 = null, frame = null;
    pushState(51);

    frame2 = pushState(75);
    pushState(67);
    frame = pushState(75);
    s1 = frame2.text;
    s2 = frame.text;
    vector.addElement(s1);
    vector.addElement(s2);
  }

  public final static Container2 parseDeclaration() throws ParseException2
  {

    NullNode nullnode = new NullNode();
    Attribute attribute = new Attribute();

    Vector vector = new Vector(5);
    Vector vector2 = new Vector(5);
    Vector vector4 = new Vector(5);
    int i = (lookahead == -1) ? peekNext() : lookahead;
    switch (i) {
      case 12 : // '\f'
        pushState(12);

        switch ((lookahead == -1) ? peekNext() : lookahead) {
          case 86 : // 'V'
            pushState(86);
            parseSortKeyList(vector);
            pushState(87);
            break;
          default :
            errorCounts[46] = lastPosition;
            break;
        }

        if (!(vector.isEmpty())) {
          Constraint constraint = new Constraint(vector, vector2, vector4);
          nullnode.setContext(constraint);
          attribute.setConstraint(constraint);
        }
        nullnode.setCount(96);
        attribute.addChild(nullnode);
        attribute.setLabel(decryptString(""));
        break;

      case 13 : // '\r'
        pushState(13);
        switch ((lookahead == -1) ? peekNext() : lookahead) {
          case 86 : // 'V'
            pushState(86);
            parseSortKeyList(vector);
            pushState(87);
            break;
          default :
            errorCounts[47] = lastPosition;
            break;
        }

        if (!(vector.isEmpty())) {

          Constraint constraint = new Constraint(vector, vector2, vector4);

          nullnode.setContext(constraint);
          attribute.setConstraint(constraint);

        }
        nullnode.setCount(96);
        attribute.addChild(nullnode);
        attribute.setLabel(decryptString(""));

        break;
      default :
        errorCounts[48] = lastPosition;
        pushState(-1);
        throw new ParseException2();
    }
    return attribute;
  }

  public final static Container2 parseRoot() throws ParseException2
  {
    pushState(92);
    return parseUnit();
  }

};

package com.ixravik.l.c.a.parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

// Grammar rules and the parser state they share.
public class Registry implements Container2, ParseVisitor, OpaqueValue {

  static Stack parseStack = null;
  static String messagePrefix = decryptString("");
  static Hashtable variableTable = null;
  static Hashtable nodeTable = null;
  static Hashtable scopeTable = null;
  static Hashtable constantTable = null;
  static Hashtable typeTable = null;
  static Hashtable aliasTable = null;
  static Hashtable memberTable = null;
  static Hashtable entryTable = null;
  static Hashtable fieldTable = null;
  static Hashtable methodTable = null;
  static Hashtable propertyTable = null;
  static Hashtable indexTable = null;
  static Hashtable optionTable;
  static Hashtable cacheTable;
  public static String baseName;
  static Hashtable symbolTable;
  static Hashtable valueTable;
  static Hashtable groupTable;
  static Vector pendingItems;
  static Vector collectedItems;
  static Vector referenceNames;
  static String outputDirectory;
  static String sourceName;
  static Vector allowedNames;
  static StringBuffer outputBuffer;
  static boolean active;
  static boolean useDefaultDirectory;
  public static Frame2 token;
  private static int nextKind;
  private static int generation;
  private static final int[] lookaheadGenerations;
  private static final int[] lookaheadMasks;
  private static final Slot[] slots;
  private static int expectedKind;
  private static Vector expectedEntries;
  private static int[] expectedEntry;

  public static boolean isActive() {
    return active;
  }

  // Writes the two output files for the current base name.
  static void writeOutput()
      throws IOException {
    Object unused = null;
    Object spare = null;
    FileOutputStream firstStream;
    FileOutputStream secondStream;
    if (useDefaultDirectory) {
      new File(decryptString("")).mkdir();
      firstStream = new FileOutputStream(new StringBuffer().append(decryptString("")).append(baseName).append(decryptString(""))
          .toString());
      secondStream = new FileOutputStream(new StringBuffer().append(decryptString("")).append(baseName).append(decryptString(""))
          .toString());
    } else {
      firstStream = new FileOutputStream(new StringBuffer().append(outputDirectory).append(baseName).append(decryptString("")).toString());
      secondStream = new FileOutputStream(new StringBuffer().append(outputDirectory).append(baseName).append(decryptString("")).toString());
    }
    serialize(firstStream, secondStream);
    firstStream.close();
    secondStream.close();
  }

  // Parses one value and hands its text to the holder.
  public static final void parseValue(ValueHolder holder)
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    Vector vector = new Vector<>(5);
    new Stack<>();
    Frame2 prefix = null;
    Object unused = null;
    String path = "";
    int kind = nextKind;
    if (!flag) {
      kind = kind != -1 ? nextKind : peekKind();
    }
    switch (kind) {
      case 75:
        {
          consume(75);
          holder.setValue(token.image);
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    lookaheadGenerations[73] = generation;
    int matched = lookaheadQualifiedName(4) ? 1 : 0;
    if (!flag) {
      if (matched != 0) {
        int next = nextKind;
        if (!flag) {
          next = next != -1 ? nextKind : peekKind();
        }
        switch (next) {
          case 90:
            prefix = consume(90);
            break;
          default:
            lookaheadGenerations[68] = generation;
            break;
        }
        Frame2 name = consume(76);
        pathLoop: do {
          switch (nextKind != -1 ? nextKind : peekKind()) {
            case 90:
              break;
            default:
              lookaheadGenerations[69] = generation;
              if (flag) {
                break;
              }
              break pathLoop;
          }
          parsePath(path);
        } while (!flag);
        if (prefix != null) {
          path = new StringBuffer().append(prefix.image).append(name.image).append(path).toString();
          if (!flag) {
            holder.setValue(path);
            return;
          }
        }
        path = new StringBuffer().append(name.image).append(path).toString();
        holder.setValue(path);
        return;
      }
      matched = lookaheadIdentifier(2) ? 1 : 0;
    }
    if (!flag) {
      if (matched != 0) {
        consume(76);
        holder.setValue(token.image);
        if (!flag) {
          return;
        }
      }
      matched = nextKind;
    }
    if (!flag) {
      matched = matched != -1 ? nextKind : peekKind();
    }
    tokenCase: {
      kind77: {
        switch (matched) {
          case 77:
            break kind77;
          case 78:
            break;
          case 88:
            {
              consume(88);
              consume(76);
              holder.setValue(new StringBuffer().append("").append(token.image).toString());
              if (flag) {
                break;
              }
              return;
            }
          default:
            break tokenCase;
        }
        consume(78);
        holder.setValue(token.image);
        if (!flag) {
          return;
        }
      }
      consume(77);
      holder.setValue(token.image);
      if (!flag) {
        return;
      }
    }
    lookaheadGenerations[74] = generation;
    int found = lookaheadNode(10) ? 1 : 0;
    if (!flag) {
      if (found != 0) {
        holder.setValue(parseNode().toString());
        if (!flag) {
          return;
        }
      }
      found = lookaheadPair(3) ? 1 : 0;
    }
    if (!flag) {
      if (found != 0) {
        Frame2 left = consume(92);
        consume(90);
        Frame2 right = consume(92);
        holder.setValue(new StringBuffer().append(left.image).append("").append(right.image).toString());
        return;
      }
      found = lookaheadPrefixedLiteral(2) ? 1 : 0;
    }
    if (!flag) {
      if (found != 0) {
        int next = nextKind;
        if (!flag) {
          next = next != -1 ? nextKind : peekKind();
        }
        switch (next) {
          case 91:
            {
              prefix = consume(91);
              consume(90);
              break;
            }
          default:
            lookaheadGenerations[70] = generation;
            break;
        }
        Frame2 literal = consume(92);
        if (!flag) {
          if (prefix != null) {
            holder.setValue(new StringBuffer().append(prefix.image).append(literal.image).toString());
            if (!flag) {
              return;
            }
          }
          holder.setValue(literal.image);
        }
        return;
      }
      found = nextKind;
    }
    if (!flag) {
      found = found != -1 ? nextKind : peekKind();
    }
    switch (found) {
      case 91:
        holder.setValue(consume(91).image);
        if (flag) {
          break;
        }
        return;
      default:
        break;
    }
    lookaheadGenerations[75] = generation;
    int listed = lookaheadList(4) ? 1 : 0;
    if (!flag) {
      if (listed != 0) {
        consume(86);
        int next = nextKind;
        if (!flag) {
          next = next != -1 ? nextKind : peekKind();
        }
        items: switch (next) {
          case 91:
          case 92:
            parseListItem(vector);
            do {
              switch (nextKind != -1 ? nextKind : peekKind()) {
                case 82:
                  break;
                default:
                  lookaheadGenerations[71] = generation;
                  if (flag) {
                    break;
                  }
                  break items;
              }
              consume(82);
              parseListItem(vector);
            } while (!flag);
          default:
            lookaheadGenerations[72] = generation;
            break;
        }
        consume(87);
        StringBuffer buffer = new StringBuffer();
        Enumeration enumeration = vector.elements();
        while (true) {
          joined: {
            if (enumeration.hasMoreElements()) {
              buffer.append((String) enumeration.nextElement());
              buffer.append(decryptString(""));
              if (flag) {
                break joined;
              }
              if (!flag) {
                continue;
              }
            }
            // Drop the separator after the last item.
            if (vector.size() > 0) {
              buffer.setLength(buffer.length() - 2);
            }
            holder.setValue(buffer.toString());
          }
          if (flag) {
            break;
          }
          return;
        }
      }
      listed = -1;
    }
    consume(listed);
    throw new ParseException2();
  }

  // Consumes one modifier keyword.
  public static final void parseModifier()
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    int kind = nextKind;
    if (!flag) {
      kind = kind != -1 ? nextKind : peekKind();
    }
    noMatch: {
      kind13: {
        kind12: {
          kind11: {
            kind17: {
              kind9: {
                kind10: {
                  kind15: {
                    kind45: {
                      kind37: {
                        kind70: {
                          kind59: {
                            kind36: {
                              kind47: {
                                kind46: {
                                  kind26: {
                                    kind6: {
                                      kind5: {
                                        kind8: {
                                          kind7: {
                                            kind14: {
                                              kind18: {
                                                kind16: {
                                                  kind19: {
                                                    kind58: {
                                                      switch (kind) {
                                                        case 5:
                                                          break kind5;
                                                        case 6:
                                                          break kind6;
                                                        case 7:
                                                          break kind7;
                                                        case 8:
                                                          break kind8;
                                                        case 9:
                                                          break kind9;
                                                        case 10:
                                                          break kind10;
                                                        case 11:
                                                          break kind11;
                                                        case 12:
                                                          break kind12;
                                                        case 13:
                                                          break kind13;
                                                        case 14:
                                                          break kind14;
                                                        case 15:
                                                          break kind15;
                                                        case 16:
                                                          break kind16;
                                                        case 17:
                                                          break kind17;
                                                        case 18:
                                                          break kind18;
                                                        case 19:
                                                          break kind19;
                                                        case 26:
                                                          break kind26;
                                                        case 32:
                                                          break;
                                                        case 36:
                                                          break kind36;
                                                        case 37:
                                                          break kind37;
                                                        case 45:
                                                          break kind45;
                                                        case 46:
                                                          break kind46;
                                                        case 47:
                                                          break kind47;
                                                        case 52:
                                                          {
                                                            consume(52);
                                                            if (flag) {
                                                              break;
                                                            }
                                                            return;
                                                          }
                                                        case 58:
                                                          break kind58;
                                                        case 59:
                                                          break kind59;
                                                        case 70:
                                                          break kind70;
                                                        default:
                                                          break noMatch;
                                                      }
                                                      consume(32);
                                                      if (!flag) {
                                                        return;
                                                      }
                                                    }
                                                    consume(58);
                                                    if (!flag) {
                                                      return;
                                                    }
                                                  }
                                                  consume(19);
                                                  if (!flag) {
                                                    return;
                                                  }
                                                }
                                                consume(16);
                                                if (!flag) {
                                                  return;
                                                }
                                              }
                                              consume(18);
                                              if (!flag) {
                                                return;
                                              }
                                            }
                                            consume(14);
                                            if (!flag) {
                                              return;
                                            }
                                          }
                                          consume(7);
                                          if (!flag) {
                                            return;
                                          }
                                        }
                                        consume(8);
                                        if (!flag) {
                                          return;
                                        }
                                      }
                                      consume(5);
                                      if (!flag) {
                                        return;
                                      }
                                    }
                                    consume(6);
                                    if (!flag) {
                                      return;
                                    }
                                  }
                                  consume(26);
                                  if (!flag) {
                                    return;
                                  }
                                }
                                consume(46);
                                if (!flag) {
                                  return;
                                }
                              }
                              consume(47);
                              if (!flag) {
                                return;
                              }
                            }
                            consume(36);
                            if (!flag) {
                              return;
                            }
                          }
                          consume(59);
                          if (!flag) {
                            return;
                          }
                        }
                        consume(70);
                        if (!flag) {
                          return;
                        }
                      }
                      consume(37);
                      if (!flag) {
                        return;
                      }
                    }
                    consume(45);
                    if (!flag) {
                      return;
                    }
                  }
                  consume(15);
                  if (!flag) {
                    return;
                  }
                }
                consume(10);
                if (!flag) {
                  return;
                }
              }
              consume(9);
              if (!flag) {
                return;
              }
            }
            consume(17);
            if (!flag) {
              return;
            }
          }
          consume(11);
          if (!flag) {
            return;
          }
        }
        consume(12);
        if (!flag) {
          return;
        }
      }
      consume(13);
      if (!flag) {
        return;
      }
    }
    lookaheadGenerations[17] = generation;
    consume(-1);
    throw new ParseException2();
  }

  // Parses a named definition and registers it under its name.
  public static final void parseDefinition()
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    Object unused = null;
    Object spare = null;
    int kind = nextKind;
    if (!flag) {
      kind = kind != -1 ? nextKind : peekKind();
    }
    modifierCase: {
      switch (kind) {
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 26:
        case 32:
        case 36:
        case 37:
        case 45:
        case 46:
        case 47:
        case 52:
        case 58:
        case 59:
        case 70:
          break modifierCase;
        case 91:
          break;
        case 92:
          {
            Frame2 name = consume(92);
            Container2 body = parseBody();
            boolean matches = body instanceof TreeNode2;
            if (!flag) {
              if (matches) {
                TreeNode2 node = (TreeNode2) body;
                register(node, name.image);
                node.doc.comment = collectSpecial(name.special);
              }
              matches = body instanceof NamedEntry;
            }
            Container2 target;
            entryDone: {
              if (!flag) {
                if (matches) {
                  NamedEntry entry = (NamedEntry) body;
                  entry.setName(name.image);
                  entryTable.put(name.image, entry);
                }
                target = body;
                if (flag) {
                  break entryDone;
                }
                matches = target instanceof NamedBlock;
              }
              if (!matches) {
                return;
              }
              target = body;
            }
            NamedBlock block = (NamedBlock) target;
            block.setName(name.image);
            register(block, name.image);
            if (flag) {
              break;
            }
            return;
          }
        default:
          {
            lookaheadGenerations[3] = generation;
            consume(-1);
            throw new ParseException2();
          }
      }
      Frame2 name = consume(91);
      Container2 body = parseTypedBody();
      boolean matches = body instanceof DocumentedNode;
      if (!flag) {
        if (matches) {
          DocumentedNode documented = (DocumentedNode) body;
          StringBuffer buffer = new StringBuffer();
          DocInfo doc = documented.doc;
          doc.comment = buffer.append(doc.comment).append(collectSpecial(name.special)).toString();
          register(documented, name.image);
        }
        matches = body instanceof NamedBlock;
      }
      Container2 target;
      blockDone: {
        if (!flag) {
          if (matches) {
            NamedBlock block = (NamedBlock) body;
            block.setName(name.image);
            register(block, name.image);
          }
          target = body;
          if (flag) {
            break blockDone;
          }
          matches = target instanceof TreeNode2;
        }
        if (!matches) {
          return;
        }
        target = body;
      }
      TreeNode2 node = (TreeNode2) target;
      node.doc.comment = collectSpecial(name.special);
      register(node, name.image);
      if (!flag) {
        return;
      }
    }
    parseModifier();
    String definedName = token.image;
    Vector names = allowedNames;
    noAllowedNames: {
      if (!flag) {
        if (names == null) {
          break noAllowedNames;
        }
        names = allowedNames;
      }
      if (names.contains(token.image)) {
        DocumentedNode documented = (DocumentedNode) parseDocumented();
        StringBuffer buffer = new StringBuffer();
        DocInfo doc = documented.doc;
        doc.comment = buffer.append(doc.comment).append(collectSpecial(token.special)).toString();
        register(documented, definedName);
        if (!flag) {
          return;
        }
      }
    }
    throw new ParseException2(new StringBuffer()
        .append(decryptString(""))
        .append(token.image).append(decryptString("")).append(token.line)
        .append(decryptString("")).append(token.column).toString());
  }

  public static final void startHook() {}

  public static final void parsePath(String prefix)
      throws ParseException2 {
    Object unused = null;
    Object spare = null;
    Frame2 separator = consume(90);
    Frame2 name = consume(76);
    String joined = new StringBuffer().append(prefix).append(separator.image).toString();
    new StringBuffer().append(joined).append(name.image).toString();
  }

  public static final void endHook() {}

  // Joins the text of a chain of special tokens, starting from the earliest one.
  static String collectSpecial(Frame2 first) {
    boolean flag = TreeNode2.sentinel;
    StringBuffer buffer = new StringBuffer("");
    Frame2 probe = first;
    int state;
    if (!flag) {
      if (probe == null) {
        StringBuffer result = buffer;
        return result.toString();
      }
      state = 0;
    } else {
      state = 1;
    }
    StringBuffer result;
    while (true) {
      if (state != 0) {
        if (probe != null) {
          first = first.special;
          if (flag) {
            break;
          }
          if (!flag) {
            state = 0;
            continue;
          }
        }
        do {
          if (first == null) {
            break;
          }
          result = buffer.append(first.image);
          if (flag) {
            return result.toString();
          }
          first = first.next;
        } while (!flag);
        break;
      }
      probe = first.special;
      state = 1;
    }
    result = buffer;
    return result.toString();
  }

  // Links the stacked items into one chain of nodes.
  static TreeNode2 buildChain(Stack stack) {
    boolean flag = TreeNode2.sentinel;
    Stack ordered = orderedCopy(stack);
    new TreeNode2();
    TreeNode2 first = link(ordered.pop(), null);
    Object next = ordered;
    if (!flag) {
      if (((Stack) next).isEmpty()) {
        System.err.println(new StringBuffer().append(messagePrefix)
            .append(decryptString(""))
            .toString());
      }
      next = ordered.pop();
    }
    TreeNode2 chain = link(next, first);
    TreeNode2 linked;
    while (!ordered.isEmpty()) {
      linked = link(ordered.pop(), chain);
      if (flag) {
        return linked;
      }
      chain = linked;
      if (flag) {
        break;
      }
    }
    linked = chain;
    return linked;
  }

  // Parses one operand and pushes it onto the stack.
  public static final void parseOperand(Stack stack)
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    new Marker();
    Object unused = null;
    Vector vector = new Vector<>(5);
    int kind = nextKind;
    if (!flag) {
      kind = kind != -1 ? nextKind : peekKind();
    }
    switch (kind) {
      case 76:
        {
          Frame2 number = consume(76);
          stack.push(new Integer(number.image));
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    lookaheadGenerations[30] = generation;
    int choice = lookaheadValues(2) ? 1 : 0;
    if (!flag) {
      if (choice != 0) {
        parseValues(vector);
        stack.push(vector.elementAt(0));
        if (!flag) {
          return;
        }
      }
      choice = getToken(1).image.equals(decryptString("")) ? 1 : 0;
    }
    keywordChecked: {
      notKeyword: {
        isKeyword: {
          if (!flag) {
            if (choice != 0) {
              break isKeyword;
            }
            choice = getToken(1).image.equals(decryptString("")) ? 1 : 0;
          }
          if (!flag) {
            if (choice != 0) {
              break isKeyword;
            }
            choice = getToken(1).image.equals(decryptString("")) ? 1 : 0;
          }
          if (flag) {
            break keywordChecked;
          }
          if (choice == 0) {
            break notKeyword;
          }
        }
        parseKeywordOperand(stack);
        if (!flag) {
          return;
        }
      }
      choice = variableTable.containsKey(getToken(1).image) ? 1 : 0;
    }
    referenceChecked: {
      notReference: {
        isReference: {
          if (!flag) {
            if (choice != 0) {
              break isReference;
            }
            choice = constantTable.containsKey(getToken(1).image) ? 1 : 0;
          }
          if (!flag) {
            if (choice != 0) {
              break isReference;
            }
            choice = referenceNames.contains(getToken(1).image) ? 1 : 0;
          }
          if (flag) {
            break referenceChecked;
          }
          if (choice == 0) {
            break notReference;
          }
        }
        parseReference(stack);
        if (!flag) {
          return;
        }
      }
      choice = nextKind;
    }
    if (!flag) {
      choice = choice != -1 ? nextKind : peekKind();
    }
    switch (choice) {
      case 91:
      case 92:
        {
          parseReference(stack);
          Object top = stack.peek();
          TreeNode2 node = TreeNode2.create(null, (String) top, -1);
          Object existing = nodeTable.get((String) top);
          if (!flag) {
            if (existing != null) {
              return;
            }
            nodeTable.put(top, node);
          }
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    lookaheadGenerations[31] = generation;
    consume(-1);
    throw new ParseException2();
  }

  public static void print() {
    parseStack = null;
    variableTable = null;
    nodeTable = null;
    scopeTable = null;
    constantTable = null;
    typeTable = null;
    aliasTable = null;
    memberTable = null;
    entryTable = null;
    fieldTable = null;
    methodTable = null;
    propertyTable = null;
    indexTable = null;
    symbolTable = null;
    valueTable = null;
    groupTable = null;
    allowedNames = null;
    referenceNames = null;
    outputBuffer = null;
    pendingItems = null;
    collectedItems = null;
  }
}

package com.ixravik.lang.core.query.parse;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

// Parser rules for selectors, choices, signed numbers, terms, units, groups and blocks.
public class ApplicationValue implements Container2, NodeConstants, OutputEmitter
{
    static Stack stack = null;
    static String emptyText = decryptString("");
    static Hashtable symbolTable = null;
    static Hashtable table = null;
    static Hashtable choiceTable = null;
    static Hashtable blockTable = null;
    static Hashtable firstTable;
    static Hashtable cache;
    public static String defaultName;
    static Hashtable cache2;
    static Vector warnings;
    static Vector errors;
    static Vector names2;
    static boolean debugFlag;
    static StringBuffer buffer;
    static Vector choices;
    public static Frame2 currentToken;
    private static int lookahead;
    private static int lastPosition;
    private static final int[] errorCounts;
    private static final Slot[] slots;
    private static boolean inDeclaration;
    private static int[] tokenKinds;

    public static final void parseSelector(Vector vector)
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      Object o = null;
      Container2 node = null;
      int next = scanAlt21(2) ? 1 : 0;
      if (!z)
      {
        if (next != 0)
        {
          int i = lookahead;
          if (!z)
            i = i != -1 ? lookahead : peekNext();
          Frame2 frame;
          matched:
          {
            mismatch:
            {
              switch (i)
              {
              case 91:
                break;
              case 92:
                frame = pushState(92);
                if (z)
                  break;
                break matched;
              default:
                break mismatch;
              }
              frame = pushState(91);
              if (!z)
                break matched;
            }
            errorCounts[108] = lastPosition;
            pushState(-1);
            throw new ParseException2();
          }
          pushState(12);
          vector.addElement(frame.text);
          vector.addElement(new Integer(96));
          if (!z)
            return;
        }
        next = scanAlt22(3) ? 1 : 0;
      }
      if (!z)
      {
        if (next != 0)
        {
          int i = lookahead;
          if (!z)
            i = i != -1 ? lookahead : peekNext();
          Frame2 frame;
          matched:
          {
            mismatch:
            {
              switch (i)
              {
              case 91:
                break;
              case 92:
                frame = pushState(92);
                if (z)
                  break;
                break matched;
              default:
                break mismatch;
              }
              frame = pushState(91);
              if (!z)
                break matched;
            }
            errorCounts[109] = lastPosition;
            pushState(-1);
            throw new ParseException2();
          }
          pushState(13);
          vector.addElement(frame.text);
          vector.addElement(new Integer(96));
          if (!z)
            return;
        }
        next = lookahead;
      }
      if (!z)
        next = next != -1 ? lookahead : peekNext();
      switch (next)
      {
      case 91:
      case 92:
        {
          int i = lookahead;
          if (!z)
            i = i != -1 ? lookahead : peekNext();
          Frame2 frame;
          matched:
          {
            mismatch:
            {
              switch (i)
              {
              case 91:
                break;
              case 92:
                frame = pushState(92);
                if (z)
                  break;
                break matched;
              default:
                break mismatch;
              }
              frame = pushState(91);
              if (!z)
                break matched;
            }
            errorCounts[110] = lastPosition;
            pushState(-1);
            throw new ParseException2();
          }
          terms:
          while (true)
          {
            switch (lookahead != -1 ? lookahead : peekNext())
            {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 58:
            case 91:
            case 92:
              break;
            default:
              errorCounts[111] = lastPosition;
              if (z)
                break;
              vector.addElement(frame.text);
              vector.addElement(new Integer(node.getTypeCode()));
              return;
            }
            int j = lookahead;
            if (!z)
              j = j != -1 ? lookahead : peekNext();
            root:
            {
              switch (j)
              {
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
              case 11:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              case 19:
              case 58:
                node = parseSimple();
                if (z)
                  break;
                continue;
              case 91:
                break;
              case 92:
                break root;
              default:
                break terms;
              }
              node = parseSelect();
              if (!z)
                continue;
            }
            node = parseRoot();
            if (z)
              break;
          }
          errorCounts[112] = lastPosition;
          pushState(-1);
          throw new ParseException2();
        }
      default:
        {
          errorCounts[113] = lastPosition;
          pushState(-1);
          throw new ParseException2();
        }
      }
    }

    public static final Container2 parseChoice()
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      Vector vector = new Vector(5);
      Summary summary = new Summary();
      pushState(79);
      pushState(55);
      pushState(86);
      parseSelector(vector);
      do
      {
        switch (lookahead != -1 ? lookahead : peekNext())
        {
        case 82:
          break;
        default:
          {
            errorCounts[107] = lastPosition;
            if (z)
              break;
            pushState(87);
            summary.setOperands(vector);
            return summary;
          }
        }
        pushState(82);
        parseSelector(vector);
      } while (!z);
      pushState(87);
      summary.setOperands(vector);
      return summary;
    }

    public void visitQuery(Constraint constraint)
    {
    }

    public static final long parseSignedLong()
        throws ParseException2
    {
      int i = lookahead;
      if (!TreeNode2.sentinel)
        i = i != -1 ? lookahead : peekNext();
      switch (i)
      {
      case 76:
      case 77:
      case 78:
        return parseLongLiteral();

      case 88:
        {
          pushState(88);
          return -1L * parseLongLiteral();
        }

      default:
        {
          errorCounts[22] = lastPosition;
          pushState(-1);
          throw new ParseException2();
        }
      }
    }

    public static final Container2 parseTerm()
        throws ParseException2
    {
      int i = lookahead;
      if (!TreeNode2.sentinel)
        i = i != -1 ? lookahead : peekNext();
      switch (i)
      {
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 58:
      case 91:
        return parseAtom();

      case 12:
      case 13:
        return parseDeclaration();

      default:
        {
          errorCounts[45] = lastPosition;
          pushState(-1);
          throw new ParseException2();
        }
      }
    }

    public static final Container2 parseAtom()
        throws ParseException2
    {
      int i = lookahead;
      if (!TreeNode2.sentinel)
        i = i != -1 ? lookahead : peekNext();
      switch (i)
      {
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 58:
        return parseSimple();

      case 91:
        return parseSelect();

      default:
        {
          errorCounts[44] = lastPosition;
          pushState(-1);
          throw new ParseException2();
        }
      }
    }

    public static final Container2 parseUnit()
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      NullNode nullNode = new NullNode();
      ScalarNode scalarNode = new ScalarNode();
      Vector vector = new Vector(5);
      Vector vector1 = new Vector(5);
      Vector vector2 = new Vector(5);
      Frame2[] frames = new Frame2[5];
      int i = lookahead;
      if (!z)
        i = i != -1 ? lookahead : peekNext();
      switch (i)
      {
      case 10:
        {
          pushState(10);
          nullNode.setKind(70);
          return nullNode;
        }

      case 19:
        {
          pushState(19);
          nullNode.setKind(69);
          return nullNode;
        }

      default:
        {
          errorCounts[14] = lastPosition;
          int next = scanAlt12(2) ? 1 : 0;
          if (!z)
          {
            if (next != 0)
            {
              int j = lookahead;
              if (!z)
                j = j != -1 ? lookahead : peekNext();
              matched:
              {
                mismatch:
                {
                  atSeventeen:
                  {
                    atEighteen:
                    {
                      atNine:
                      {
                        switch (j)
                        {
                        case 9:
                          break atNine;
                        case 15:
                          break;
                        case 16:
                          frames[0] = pushState(16);
                          if (z)
                            break;
                          break matched;
                        case 17:
                          break atSeventeen;
                        case 18:
                          break atEighteen;
                        default:
                          break mismatch;
                        }
                        frames[1] = pushState(15);
                        if (!z)
                          break matched;
                      }
                      frames[2] = pushState(9);
                      if (!z)
                        break matched;
                    }
                    frames[3] = pushState(18);
                    if (!z)
                      break matched;
                  }
                  frames[4] = pushState(17);
                  if (!z)
                    break matched;
                }
                errorCounts[10] = lastPosition;
                pushState(-1);
                throw new ParseException2();
              }
              parseBlock(vector, vector1, vector2);
              Frame2 frame = frames[0];
              kindSet:
              {
                if (!z)
                {
                  if (frame != null)
                  {
                    nullNode.setKind(64);
                    if (!z)
                      break kindSet;
                  }
                  frame = frames[1];
                }
                if (!z)
                {
                  if (frame != null)
                  {
                    nullNode.setKind(65);
                    if (!z)
                      break kindSet;
                  }
                  frame = frames[2];
                }
                if (!z)
                {
                  if (frame != null)
                  {
                    nullNode.setKind(66);
                    if (!z)
                      break kindSet;
                  }
                  frame = frames[3];
                }
                if (!z)
                {
                  if (frame != null)
                  {
                    nullNode.setKind(67);
                    if (!z)
                      break kindSet;
                  }
                  frame = frames[4];
                }
                if (frame != null)
                  nullNode.setKind(68);
              }
              nullNode.setContext(new Constraint(vector, vector1, vector2));
              return nullNode;
            }
            next = lookahead;
          }
          if (!z)
            next = next != -1 ? lookahead : peekNext();
          switch (next)
          {
          case 9:
          case 15:
          case 16:
          case 17:
          case 18:
            {
              int j = lookahead;
              if (!z)
                j = j != -1 ? lookahead : peekNext();
              matched:
              {
                mismatch:
                {
                  atSeventeen:
                  {
                    atEighteen:
                    {
                      atNine:
                      {
                        switch (j)
                        {
                        case 9:
                          break atNine;
                        case 15:
                          break;
                        case 16:
                          frames[0] = pushState(16);
                          if (z)
                            break;
                          break matched;
                        case 17:
                          break atSeventeen;
                        case 18:
                          break atEighteen;
                        default:
                          break mismatch;
                        }
                        frames[1] = pushState(15);
                        if (!z)
                          break matched;
                      }
                      frames[2] = pushState(9);
                      if (!z)
                        break matched;
                    }
                    frames[3] = pushState(18);
                    if (!z)
                      break matched;
                  }
                  frames[4] = pushState(17);
                  if (!z)
                    break matched;
                }
                errorCounts[11] = lastPosition;
                pushState(-1);
                throw new ParseException2();
              }
              Frame2 frame = frames[0];
              if (!z)
              {
                if (frame != null)
                {
                  nullNode.setKind(64);
                  if (!z)
                    return nullNode;
                }
                frame = frames[1];
              }
              if (!z)
              {
                if (frame != null)
                {
                  nullNode.setKind(65);
                  if (!z)
                    return nullNode;
                }
                frame = frames[2];
              }
              if (!z)
              {
                if (frame != null)
                {
                  nullNode.setKind(66);
                  if (!z)
                    return nullNode;
                }
                frame = frames[3];
              }
              if (!z)
              {
                if (frame != null)
                {
                  nullNode.setKind(67);
                  if (!z)
                    return nullNode;
                }
                frame = frames[4];
              }
              if (frame != null)
                nullNode.setKind(68);
              return nullNode;
            }

          default:
            {
              errorCounts[15] = lastPosition;
              int nextValue = scanAlt23(2) ? 1 : 0;
              if (!z)
              {
                if (nextValue != 0)
                {
                  int j = lookahead;
                  if (!z)
                    j = j != -1 ? lookahead : peekNext();
                  matched:
                  {
                    mismatch:
                    {
                      switch (j)
                      {
                      case 5:
                        frames[0] = pushState(5);
                        if (z)
                          break;
                        break matched;
                      case 14:
                        break;
                      default:
                        break mismatch;
                      }
                      pushState(14);
                      if (!z)
                        break matched;
                    }
                    errorCounts[12] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                  }
                  parseGroup(vector, vector1, vector2);
                  Constraint constraint = new Constraint(vector, vector1, vector2);
                  ScalarNode target = scalarNode;
                  if (!z)
                  {
                    target.setContext(constraint);
                    if (frames[0] != null)
                    {
                      scalarNode.setCount(96);
                      if (!z)
                        return scalarNode;
                    }
                    target = scalarNode;
                  }
                  target.setCount(98);
                  return scalarNode;
                }
                nextValue = lookahead;
              }
              if (!z)
                nextValue = nextValue != -1 ? lookahead : peekNext();
              switch (nextValue)
              {
              case 5:
              case 14:
                {
                  int j = lookahead;
                  if (!z)
                    j = j != -1 ? lookahead : peekNext();
                  matched:
                  {
                    mismatch:
                    {
                      switch (j)
                      {
                      case 5:
                        frames[0] = pushState(5);
                        if (z)
                          break;
                        break matched;
                      case 14:
                        break;
                      default:
                        break mismatch;
                      }
                      pushState(14);
                      if (!z)
                        break matched;
                    }
                    errorCounts[13] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                  }
                  if (frames[0] != null)
                  {
                    scalarNode.setCount(96);
                    if (!z)
                      return scalarNode;
                  }
                  scalarNode.setCount(98);
                  return scalarNode;
                }

              case 6:
                {
                  pushState(6);
                  scalarNode.setCount(97);
                  return scalarNode;
                }

              case 7:
                {
                  pushState(7);
                  scalarNode.setCount(99);
                  return scalarNode;
                }

              case 8:
                {
                  pushState(8);
                  nullNode.setKind(71);
                  return nullNode;
                }

              case 11:
                {
                  pushState(11);
                  nullNode.setKind(72);
                  return nullNode;
                }

              case 58:
                {
                  pushState(58);
                  return new TreeNode2();
                }

              default:
                {
                  errorCounts[16] = lastPosition;
                  pushState(-1);
                  throw new ParseException2();
                }
              }
            }
          }
        }
      }
    }

    public static final void parseDocument()
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      pushState(35);
      pushState(79);
      pushState(73);
      int i = lookahead;
      if (!z)
        i = i != -1 ? lookahead : peekNext();
      switch (i)
      {
      case 54:
        parseStatements();
        if (z)
          errorCounts[1] = lastPosition;
        break;

      default:
        errorCounts[1] = lastPosition;
        break;
      }
      do
      {
        switch (lookahead != -1 ? lookahead : peekNext())
        {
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
        case 91:
        case 92:
          break;
        default:
          {
            errorCounts[2] = lastPosition;
            if (z)
              break;
            pushState(74);
            return;
          }
        }
        parseStatement();
      } while (!z);
      pushState(74);
    }

    public static final int parseKeywordValue()
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      int i = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
      if (!z)
      {
        if (i == 0)
        {
          i = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
          if (z)
            return i;
          if (i == 0)
          {
            i = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
            if (z)
              return i;
            if (i == 0)
            {
              i = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
              if (z)
                return i;
              if (i == 0)
              {
                pushState(-1);
                throw new ParseException2();
              }
            }
          }
        }
        pushState(92);
        i = ((Integer)firstTable.get(currentToken.text)).intValue();
      }
      return i;
    }

    private static void initDefaultNames()
    {
      choices = new Vector(13);
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
      choices.addElement(decryptString(""));
    }

    public static final void parseGroup(Vector vector, Vector vector1, Vector vector2)
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      int next = scanAlt24(2) ? 1 : 0;
      if (!z)
      {
        if (next != 0)
        {
          pushState(83);
          pushState(65);
          pushState(83);
          readLiteral(vector1, vector2);
          while (true)
          {
            listDone:
            {
              switch (lookahead != -1 ? lookahead : peekNext())
              {
              case 84:
                break;
              default:
                errorCounts[18] = lastPosition;
                if (z)
                  break;
                break listDone;
              }
              pushState(84);
              readLiteral(vector1, vector2);
              if (!z)
                continue;
            }
            pushState(85);
            pushState(85);
            if (z)
              break;
            return;
          }
        }
        next = lookahead;
      }
      if (!z)
        next = next != -1 ? lookahead : peekNext();
      switch (next)
      {
      case 83:
      case 86:
        parseBlock(vector, vector1, vector2);
        if (z)
          break;
        return;

      default:
        break;
      }
      errorCounts[19] = lastPosition;
      pushState(-1);
      throw new ParseException2();
    }

    public static final void parseBlock(Vector vector, Vector vector1, Vector vector2)
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      int i = lookahead;
      if (!z)
        i = i != -1 ? lookahead : peekNext();
      unmatched:
      {
        switch (i)
        {
        case 83:
          {
            pushState(83);
            readLiteral(vector1, vector2);
            listDone:
            do
            {
              switch (lookahead != -1 ? lookahead : peekNext())
              {
              case 84:
                break;
              default:
                errorCounts[20] = lastPosition;
                if (z)
                  break;
                break listDone;
              }
              pushState(84);
              readLiteral(vector1, vector2);
            } while (!z);
            pushState(85);
            if (z)
              break;
            return;
          }

        case 86:
          break;

        default:
          break unmatched;
        }
        pushState(86);
        parseSortKeyList(vector);
        pushState(87);
        if (!z)
          return;
      }
      errorCounts[21] = lastPosition;
      pushState(-1);
      throw new ParseException2();
    }

    public static final Container2 parseSimple()
        throws ParseException2
    {
      Object o = null;
      return parseUnit();
    }
}

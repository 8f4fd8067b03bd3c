package com.ixravik.l.c.a.parse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Registry
implements Container2, NodeConstants, OutputEmitter
{

    public Registry()
    {
    }

    public Registry(Context context1)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            context = context1;
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public Registry(InputStream inputstream)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            jj_input_stream = new BufferedStreamReader(inputstream, 1, 1);
            context = new Context(jj_input_stream);
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public Registry(Reader reader)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        int i = initialized ? 1 : 0;
        if(!is_subclass)
        {
            // the parser state is static, so only one instance may be constructed
            if(i != 0)
            {
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                System.out.println(decryptString(""));
                throw new Error();
            }
            initialized = true;
            jj_input_stream = new BufferedStreamReader(reader, 1, 1);
            context = new Context(jj_input_stream);
            current = new Frame2();
            lookahead = -1;
            lastPosition = 0;
            i = 0;
        }
        int j = i;
        while(true)
        {
            if(j < 114)
            {
                errorCounts[j] = -1;
                j++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            j = 0;
            break;
        }
        while(j < entryfield2.length)
        {
            entryfield2[j] = new Slot();
            j++;
            if(is_subclass)
                break;
        }
    }

    public void reInit(Context context1)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        context = context1;
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static void reInit(InputStream inputstream)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        jj_input_stream.reInit(inputstream, 1, 1);
        Context.reInit(jj_input_stream);
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static void reInit(Reader reader)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        jj_input_stream.reInit(reader, 1, 1);
        Context.reInit(jj_input_stream);
        current = new Frame2();
        lookahead = -1;
        lastPosition = 0;
        int count = 0;
        while(true)
        {
            if(count < 114)
            {
                errorCounts[count] = -1;
                count++;
                if(is_subclass)
                    break;
                if(!is_subclass)
                    continue;
            }
            count = 0;
            break;
        }
        while(count < entryfield2.length)
        {
            entryfield2[count] = new Slot();
            count++;
            if(is_subclass)
                break;
        }
    }

    public static final void parseCreateTable(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.sentinel;
        Vector vector1 = new Vector(5);
        Vector vector2 = new Vector(5);
        ChildNode childnode = new ChildNode();
        Vector vector3 = new Vector(5);
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        frame2 = pushState(28);
        frame3 = pushState(91);
        pushState(29);
        pushState(86);
        parseQualifiedName(vector1);
        label0:
        do
        {
            int token_count = lookahead != -1 ? lookahead : peekNext();
            switch(token_count)
            {
            case 82:
                break;

            default:
                errorCounts[78] = lastPosition;
                if(is_subclass)
                    break;
                break label0;
            }
            pushState(82);
            parseQualifiedName(vector1);
        } while(!is_subclass);
        pushState(87);
        label1:
        do
        {
            int i1 = lookahead != -1 ? lookahead : peekNext();
            switch(i1)
            {
            case 41: // ')'
                break;

            default:
                errorCounts[79] = lastPosition;
                if(is_subclass)
                    break;
                break label1;
            }
            parseTableReference2(vector3);
        } while(!is_subclass);
        childnode.setName(frame3.text);
        childnode.setColumns(vector1);
        childnode.setReferences(vector3);
        vector.addElement(childnode);
    }

    static void addDeclaration(TreeNode2 treenode2, String s)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        boolean flag = aliasTable.containsKey(s);
        if(!is_subclass)
        {
            if(flag)
                treenode2.addChildrenFrom((TreeNode2)aliasTable.get(s));
            flag = Registry.pendingTable.containsKey(s);
        }
        if(flag)
            treenode2.addChildrenFrom((TreeNode2)Registry.pendingTable.get(s));
        aliasTable.remove(s);
        Registry.pendingTable.remove(s);
        symbolTable.put(s, treenode2);
        treenode2.setName(s);
    }

    static void resolveObject(Summary summary, String s)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        summary.setName(s);
        Object obj = null;
        if(is_subclass || Registry.constantTable.containsKey(s))
            summary = (Summary)Registry.constantTable.get(s);
        if(is_subclass || blockTable.containsKey(s))
        {
            Summary summary1 = (Summary)blockTable.get(s);
        }
        if(!is_subclass)
        {
            if(summary == null)
            {
                System.err.println(decryptString(""));
                System.exit(1);
            }
            labelRules.put(s, summary);
            Registry.constantTable.remove(s);
            blockTable.remove(s);
        }
    }

    static void resolveColumn(Attribute attribute, String s)
    {
        final boolean is_subclass = TreeNode2.sentinel;
        attribute.setName(s);
        Object entry2 = null;
        boolean flag = choiceTable.containsKey(s);
        if(!is_subclass)
        {
            if(flag)
            {
                Attribute attribute1 = (Attribute)choiceTable.get(s);
                attribute1.merge(attribute);
                attribute = attribute1;
            }
            flag = aliasTable2.containsKey(s);
        }
        if(flag)
        {
            Attribute attribute2 = (Attribute)aliasTable2.get(s);
            attribute2.merge(attribute);
            attribute = attribute2;
        }
        if(!is_subclass)
        {
            if(attribute == null)
            {
                System.err.println(decryptString(""));
                System.exit(1);
            }
            table.put(s, attribute);
            choiceTable.remove(s);
            aliasTable2.remove(s);
        }
    }

    public static final TreeNode2 parseCreateView()
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.sentinel;
        String s = Container2.defaultAlias;
        TreeNode3 treenode3 = new TreeNode3();
        Vector vector = new Vector(5);
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        Frame2 frame4 = null;
        Frame2 frame5 = null;
        Frame2 frame6 = null;
        Frame2 frame7 = null;
        Frame2 frame8 = null;
        Frame2 frame9 = null;
        frame2 = pushState(26);
        frame3 = pushState(27);
        frame4 = pushState(75);
        frame6 = pushState(20);
        int i = parseTypeCode();
        frame5 = pushState(67);
        frame7 = pushState(75);
        int j = lookahead;
        if(!is_subclass)
            j = j != -1 ? lookahead : peekNext();
        switch(j)
        {
        case 44: // ','
            frame9 = pushState(44);
            frame8 = pushState(75);
            break;

        default:
            errorCounts[76] = lastPosition;
            break;
        }
        label0:
        do
        {
            int k = lookahead != -1 ? lookahead : peekNext();
            switch(k)
            {
            case 28: // '\034'
                break;

            default:
                errorCounts[77] = lastPosition;
                if(is_subclass)
                    break;
                break label0;
            }
            parseCreateTable(vector);
        } while(!is_subclass);
        TreeNode2 treenode2 = parseBlock();
        String s2 = frame4.text;
        String s3 = frame7.text;
        Frame2 frame10 = frame8;
        if(!is_subclass)
        {
            if(frame10 != null)
            {
                s = frame8.text;
            }
            treenode3.setRelease(s2);
            treenode3.setKind(i);
            treenode3.setLabel(s3);
            treenode3.setAlias(s);
            treenode3.setChildren(vector);
            treenode3.setBody(treenode2);
            treenode2.config.headerNote = decodeName(frame2.special);
            treenode2.config.typeNote = decodeName(frame3.special);
            treenode2.config.openNote = decodeName(frame6.special);
            treenode2.config.closeNote = decodeName(frame5.special);
            frame10 = frame9;
        }
        if(frame10 != null)
        {
            treenode2.config.separatorNote = decodeName(frame9.special);
        }
        treenode3.config = treenode2.config;
        return treenode3;
    }

    public static final void parseName(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.sentinel;
        String s = "";
        Frame2 frame2 = null;
        int token_count = lookahead;
        if(!is_subclass)
            token_count = token_count != -1 ? lookahead : peekNext();
        switch(token_count)
        {
        case 91: // '['
            frame2 = pushState(91);
            pushState(90);
            break;

        default:
            errorCounts[64] = lastPosition;
            break;
        }
        Frame2 frame3 = pushState(92);
        Frame2 frame4 = frame2;
        if(!is_subclass)
        {
            if(frame4 != null)
            {
                s = (new StringBuffer()).append(frame2.text).append("").toString();
            }
            frame4 = frame3;
        }
        vector.addElement(frame4.text);
    }

    public static final int parseDataType()
        throws ParseException2
    {
        int flag = codeNumbers.containsKey(advanceNodes(1).text) ? 1 : 0;
        if(!TreeNode2.sentinel)
        {
            if(flag == 0)
            {
                pushState(-1);
                throw new ParseException2();
            }
            pushState(92);
            flag = ((Integer)codeNumbers.get(current.text)).intValue();
        }
        return flag;
    }

    public static final void parseIndex(Vector vector)
        throws ParseException2
    {
        final boolean is_subclass = TreeNode2.sentinel;
        Container2 container = null;
        Container2 container1 = null;
        int i = -1;
        Object obj = null;
        Frame2 frame2 = null;
        Frame2 frame3 = null;
        EntryRecord entryrecord = new EntryRecord();
        int j = lookahead;
        if(!is_subclass)
            j = j != -1 ? lookahead : peekNext();
        switch(j)
        {
        case 61: // '='
            frame2 = pushState(61);
            break;

        case 31: // '\037'
            pushState(31);
            if(is_subclass)
                frame2 = pushState(61);
            break;

        default:
            errorCounts[92] = lastPosition;
            pushState(-1);
            throw new ParseException2();
        }
        frame3 = pushState(92);
        int k = lookahead;
        if(!is_subclass)
            k = k != -1 ? lookahead : peekNext();
        switch(k)
        {
        case 72: // 'H'
            pushState(72);
            container = parseTerm();
            break;

        default:
            errorCounts[93] = lastPosition;
            break;
        }
        int l = lookahead;
        if(!is_subclass)
            l = l != -1 ? lookahead : peekNext();
        switch(l)
        {
        case 40: // '('
            pushState(40);
            container1 = parseTerm();
            break;

        default:
            errorCounts[94] = lastPosition;
            break;
        }
        l = lookahead;
        if(!is_subclass)
            l = l != -1 ? lookahead : peekNext();
        switch(l)
        {
        case 23: // '\027'
            pushState(23);
            i = parseDataType();
            if(is_subclass)
                errorCounts[95] = lastPosition;
            break;

        default:
            errorCounts[95] = lastPosition;
            break;
        }
        pushState(67);
        Frame2 frame4 = pushState(75);
        String s = frame3.text;
        entryrecord.setType(i);
        entryrecord.setName(s);
        entryrecord.setSecond(container1);
        entryrecord.setFirst(container);
        entryrecord.setLabel(frame4.text);
        entryrecord.flagged = frame2 != null;
        vector.addElement(entryrecord);
    }

  public static boolean isActive() {
    return enabled;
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
      firstStream = new FileOutputStream(new StringBuffer().append(decryptString("")).append(defaultName).append(decryptString(""))
          .toString());
      secondStream = new FileOutputStream(new StringBuffer().append(decryptString("")).append(defaultName).append(decryptString(""))
          .toString());
    } else {
      firstStream = new FileOutputStream(new StringBuffer().append(baseDir).append(defaultName).append(decryptString("")).toString());
      secondStream = new FileOutputStream(new StringBuffer().append(baseDir).append(defaultName).append(decryptString("")).toString());
    }
    serialize(firstStream, secondStream);
    firstStream.close();
    secondStream.close();
  }

  // Parses one value and hands its text to the holder.
  public static final void parseValue(Node2 holder)
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    Vector vector = new Vector<>(5);
    new Stack<>();
    Frame2 prefix = null;
    Object unused = null;
    String path = "";
    int kind = lookahead;
    if (!flag) {
      kind = kind != -1 ? lookahead : peekNext();
    }
    switch (kind) {
      case 75:
        {
          pushState(75);
          holder.setSummary(current.text);
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    errorCounts[73] = lastPosition;
    int matched = scanAlt14(4) ? 1 : 0;
    if (!flag) {
      if (matched != 0) {
        int next = lookahead;
        if (!flag) {
          next = next != -1 ? lookahead : peekNext();
        }
        switch (next) {
          case 90:
            prefix = pushState(90);
            break;
          default:
            errorCounts[68] = lastPosition;
            break;
        }
        Frame2 name = pushState(76);
        pathLoop: do {
          switch (lookahead != -1 ? lookahead : peekNext()) {
            case 90:
              break;
            default:
              errorCounts[69] = lastPosition;
              if (flag) {
                break;
              }
              break pathLoop;
          }
          path = parsePath(path);
        } while (!flag);
        if (prefix != null) {
          path = new StringBuffer().append(prefix.text).append(name.text).append(path).toString();
          if (!flag) {
            holder.setSummary(path);
            return;
          }
        }
        path = new StringBuffer().append(name.text).append(path).toString();
        holder.setSummary(path);
        return;
      }
      matched = scanAlt15(2) ? 1 : 0;
    }
    if (!flag) {
      if (matched != 0) {
        pushState(76);
        holder.setSummary(current.text);
        if (!flag) {
          return;
        }
      }
      matched = lookahead;
    }
    if (!flag) {
      matched = matched != -1 ? lookahead : peekNext();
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
              pushState(88);
              pushState(76);
              holder.setSummary(new StringBuffer().append("").append(current.text).toString());
              if (flag) {
                break;
              }
              return;
            }
          default:
            break tokenCase;
        }
        pushState(78);
        holder.setSummary(current.text);
        if (!flag) {
          return;
        }
      }
      pushState(77);
      holder.setSummary(current.text);
      if (!flag) {
        return;
      }
    }
    errorCounts[74] = lastPosition;
    int found = scanAlt16(10) ? 1 : 0;
    if (!flag) {
      if (found != 0) {
        holder.setSummary(parseStatementList().toString());
        if (!flag) {
          return;
        }
      }
      found = scanAlt17(3) ? 1 : 0;
    }
    if (!flag) {
      if (found != 0) {
        Frame2 left = pushState(92);
        pushState(90);
        Frame2 right = pushState(92);
        holder.setSummary(new StringBuffer().append(left.text).append("").append(right.text).toString());
        return;
      }
      found = scanAlt18(2) ? 1 : 0;
    }
    if (!flag) {
      if (found != 0) {
        int next = lookahead;
        if (!flag) {
          next = next != -1 ? lookahead : peekNext();
        }
        switch (next) {
          case 91:
            {
              prefix = pushState(91);
              pushState(90);
              break;
            }
          default:
            errorCounts[70] = lastPosition;
            break;
        }
        Frame2 literal = pushState(92);
        if (!flag) {
          if (prefix != null) {
            holder.setSummary(new StringBuffer().append(prefix.text).append(literal.text).toString());
            if (!flag) {
              return;
            }
          }
          holder.setSummary(literal.text);
        }
        return;
      }
      found = lookahead;
    }
    if (!flag) {
      found = found != -1 ? lookahead : peekNext();
    }
    switch (found) {
      case 91:
        holder.setSummary(pushState(91).text);
        if (flag) {
          break;
        }
        return;
      default:
        break;
    }
    errorCounts[75] = lastPosition;
    int listed = scanAlt19(4) ? 1 : 0;
    if (!flag) {
      if (listed != 0) {
        pushState(86);
        int next = lookahead;
        if (!flag) {
          next = next != -1 ? lookahead : peekNext();
        }
        items: switch (next) {
          case 91:
          case 92:
            parseListItem(vector);
            do {
              switch (lookahead != -1 ? lookahead : peekNext()) {
                case 82:
                  break;
                default:
                  errorCounts[71] = lastPosition;
                  if (flag) {
                    break;
                  }
                  break items;
              }
              pushState(82);
              parseListItem(vector);
            } while (!flag);
          default:
            errorCounts[72] = lastPosition;
            break;
        }
        pushState(87);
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
            holder.setSummary(buffer.toString());
          }
          if (flag) {
            break;
          }
          return;
        }
      }
      listed = -1;
    }
    pushState(listed);
    throw new ParseException2();
  }

  // Consumes one modifier keyword.
  public static final void parseModifier()
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    int kind = lookahead;
    if (!flag) {
      kind = kind != -1 ? lookahead : peekNext();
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
                                                            pushState(52);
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
                                                      pushState(32);
                                                      if (!flag) {
                                                        return;
                                                      }
                                                    }
                                                    pushState(58);
                                                    if (!flag) {
                                                      return;
                                                    }
                                                  }
                                                  pushState(19);
                                                  if (!flag) {
                                                    return;
                                                  }
                                                }
                                                pushState(16);
                                                if (!flag) {
                                                  return;
                                                }
                                              }
                                              pushState(18);
                                              if (!flag) {
                                                return;
                                              }
                                            }
                                            pushState(14);
                                            if (!flag) {
                                              return;
                                            }
                                          }
                                          pushState(7);
                                          if (!flag) {
                                            return;
                                          }
                                        }
                                        pushState(8);
                                        if (!flag) {
                                          return;
                                        }
                                      }
                                      pushState(5);
                                      if (!flag) {
                                        return;
                                      }
                                    }
                                    pushState(6);
                                    if (!flag) {
                                      return;
                                    }
                                  }
                                  pushState(26);
                                  if (!flag) {
                                    return;
                                  }
                                }
                                pushState(46);
                                if (!flag) {
                                  return;
                                }
                              }
                              pushState(47);
                              if (!flag) {
                                return;
                              }
                            }
                            pushState(36);
                            if (!flag) {
                              return;
                            }
                          }
                          pushState(59);
                          if (!flag) {
                            return;
                          }
                        }
                        pushState(70);
                        if (!flag) {
                          return;
                        }
                      }
                      pushState(37);
                      if (!flag) {
                        return;
                      }
                    }
                    pushState(45);
                    if (!flag) {
                      return;
                    }
                  }
                  pushState(15);
                  if (!flag) {
                    return;
                  }
                }
                pushState(10);
                if (!flag) {
                  return;
                }
              }
              pushState(9);
              if (!flag) {
                return;
              }
            }
            pushState(17);
            if (!flag) {
              return;
            }
          }
          pushState(11);
          if (!flag) {
            return;
          }
        }
        pushState(12);
        if (!flag) {
          return;
        }
      }
      pushState(13);
      if (!flag) {
        return;
      }
    }
    errorCounts[17] = lastPosition;
    pushState(-1);
    throw new ParseException2();
  }

  // Parses a named definition and registers it under its name.
  public static final void parseDefinition()
      throws ParseException2 {
    boolean flag = TreeNode2.sentinel;
    Object unused = null;
    Object spare = null;
    int kind = lookahead;
    if (!flag) {
      kind = kind != -1 ? lookahead : peekNext();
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
            Frame2 name = pushState(92);
            Container2 body = parseCommand();
            boolean matches = body instanceof TreeNode2;
            if (!flag) {
              if (matches) {
                TreeNode2 node = (TreeNode2) body;
                addDeclaration(node, name.text);
                node.config.comment = decodeName(name.special);
              }
              matches = body instanceof Index;
            }
            Container2 target;
            entryDone: {
              if (!flag) {
                if (matches) {
                  Index entry = (Index) body;
                  entry.setName(name.text);
                  aliasCache.put(name.text, entry);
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
            block.setName(name.text);
            register(block, name.text);
            if (flag) {
              break;
            }
            return;
          }
        default:
          {
            errorCounts[3] = lastPosition;
            pushState(-1);
            throw new ParseException2();
          }
      }
      Frame2 name = pushState(91);
      Container2 body = parseTypeDefinition();
      boolean matches = body instanceof TreeNode2;
      if (!flag) {
        if (matches) {
          TreeNode2 documented = (TreeNode2) body;
          StringBuffer buffer = new StringBuffer();
          NodeConfig doc = documented.config;
          doc.comment = buffer.append(doc.comment).append(decodeName(name.special)).toString();
          addDeclaration(documented, name.text);
        }
        matches = body instanceof NamedBlock;
      }
      Container2 target;
      blockDone: {
        if (!flag) {
          if (matches) {
            NamedBlock block = (NamedBlock) body;
            block.setName(name.text);
            register(block, name.text);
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
      node.config.comment = decodeName(name.special);
      addDeclaration(node, name.text);
      if (!flag) {
        return;
      }
    }
    parseModifier();
    String definedName = current.text;
    Vector names = entries;
    noAllowedNames: {
      if (!flag) {
        if (names == null) {
          break noAllowedNames;
        }
        names = entries;
      }
      if (names.contains(current.text)) {
        TreeNode2 documented = (TreeNode2) parseCommand();
        StringBuffer buffer = new StringBuffer();
        NodeConfig doc = documented.config;
        doc.comment = buffer.append(doc.comment).append(decodeName(current.special)).toString();
        addDeclaration(documented, definedName);
        if (!flag) {
          return;
        }
      }
    }
    throw new ParseException2(new StringBuffer()
        .append(decryptString(""))
        .append(current.text).append(decryptString("")).append(current.line)
        .append(decryptString("")).append(current.column).toString());
  }

  public static final void startHook() {}

  public static final String parsePath(String prefix)
      throws ParseException2 {
    Object unused = null;
    Object spare = null;
    Frame2 separator = pushState(90);
    Frame2 name = pushState(76);
    String joined = new StringBuffer().append(prefix).append(separator.text).toString();
    return new StringBuffer().append(joined).append(name.text).toString();
  }

  public static final void endHook() {}

  // Joins the text of a chain of special tokens, starting from the earliest one.
  static String decodeName(Frame2 first) {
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
          result = buffer.append(first.text);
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
    TreeNode2 first = resolveSymbol(ordered.pop(), null);
    Object next = ordered;
    if (!flag) {
      if (((Stack) next).isEmpty()) {
        System.err.println(new StringBuffer().append(defaultText)
            .append(decryptString(""))
            .toString());
      }
      next = ordered.pop();
    }
    TreeNode2 chain = resolveSymbol(next, first);
    TreeNode2 linked;
    while (!ordered.isEmpty()) {
      linked = resolveSymbol(ordered.pop(), chain);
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
    Object unused = null;
    Vector vector = new Vector<>(5);
    int kind = lookahead;
    if (!flag) {
      kind = kind != -1 ? lookahead : peekNext();
    }
    switch (kind) {
      case 76:
        {
          Frame2 number = pushState(76);
          stack.push(new Integer(number.text));
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    errorCounts[30] = lastPosition;
    int choice = scanAlt1(2) ? 1 : 0;
    if (!flag) {
      if (choice != 0) {
        parseValues(vector);
        stack.push(vector.elementAt(0));
        if (!flag) {
          return;
        }
      }
      choice = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
    }
    keywordChecked: {
      notKeyword: {
        isKeyword: {
          if (!flag) {
            if (choice != 0) {
              break isKeyword;
            }
            choice = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
          }
          if (!flag) {
            if (choice != 0) {
              break isKeyword;
            }
            choice = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;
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
      choice = symbolTable.containsKey(advanceNodes(1).text) ? 1 : 0;
    }
    referenceChecked: {
      notReference: {
        isReference: {
          if (!flag) {
            if (choice != 0) {
              break isReference;
            }
            choice = aliasTable.containsKey(advanceNodes(1).text) ? 1 : 0;
          }
          if (!flag) {
            if (choice != 0) {
              break isReference;
            }
            choice = names2.contains(advanceNodes(1).text) ? 1 : 0;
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
      choice = lookahead;
    }
    if (!flag) {
      choice = choice != -1 ? lookahead : peekNext();
    }
    switch (choice) {
      case 91:
      case 92:
        {
          parseReference(stack);
          Object top = stack.peek();
          TreeNode2 node = TreeNode2.create(null, (String) top, -1);
          Object existing = pendingTable.get((String) top);
          if (!flag) {
            if (existing != null) {
              return;
            }
            pendingTable.put(top, node);
          }
          if (flag) {
            break;
          }
          return;
        }
      default:
        break;
    }
    errorCounts[31] = lastPosition;
    pushState(-1);
    throw new ParseException2();
  }

  public static void print() {
    stack = null;
    symbolTable = null;
    pendingTable = null;
    symbolsById = null;
    aliasTable = null;
    choiceTable = null;
    aliasTable2 = null;
    table = null;
    aliasCache = null;
    attributeTable = null;
    labelRules = null;
    blockTable = null;
    constantTable = null;
    indexTable = null;
    aliasTable3 = null;
    cache2 = null;
    entries = null;
    names2 = null;
    buffer = null;
    warnings = null;
    errors = null;
  }

    // Collects the token kinds that were expected where parsing failed.
    public static final ParseException2 buildChoice() {
        boolean sentinel = TreeNode2.sentinel;
        expectedEntries.removeAllElements();
        boolean[] la1Tokens = new boolean[93];
        int i = 0;
        int kind;
        while (true) {
            l2: {
                if (i < 93) {
                    la1Tokens[i] = false;
                    i++;
                    if (sentinel) {
                        break l2;
                    }
                    if (!sentinel) {
                        continue;
                    }
                }
                kind = expectedKind;
                if (sentinel) {
                    break;
                }
                if (kind >= 0) {
                    la1Tokens[expectedKind] = true;
                    expectedKind = -1;
                }
            }
            kind = 0;
            break;
        }
        int row = kind;
        while (true) {
            int cursor = row;
            l3: while (true) {
                int low = 0;
                int high = 0;
                int collecting;
                l4: {
                    if (cursor < 114) {
                        low = errorCounts[row];
                        l5: {
                            if (!sentinel) {
                                high = lastPosition;
                                if (sentinel) {
                                    collecting = 1;
                                    break l4;
                                }
                                if (low != high) {
                                    break l5;
                                }
                                low = 0;
                            }
                            int bit = low;
                            while (bit < 32) {
                                cursor = maskTable1[row] & 1 << bit;
                                if (sentinel) {
                                    continue l3;
                                }
                                if (!sentinel) {
                                    if (cursor != 0) {
                                        la1Tokens[bit] = true;
                                    }
                                    cursor = maskTable2[row] & 1 << bit;
                                }
                                if (!sentinel) {
                                    if (cursor != 0) {
                                        la1Tokens[32 + bit] = true;
                                    }
                                    cursor = maskTable3[row] & 1 << bit;
                                }
                                if (cursor != 0) {
                                    la1Tokens[64 + bit] = true;
                                }
                                bit++;
                                if (sentinel) {
                                    break;
                                }
                            }
                        }
                        row++;
                        if (!sentinel) {
                            break;
                        }
                    }
                    row = 0;
                    collecting = 0;
                }
                while (true) {
                    if (collecting != 0) {
                        int size;
                        l8: {
                            if (low < high) {
                                size = la1Tokens[row] ? 1 : 0;
                                if (sentinel) {
                                    break l8;
                                }
                                if (!sentinel) {
                                    if (size != 0) {
                                        size = 1;
                                        expectedEntry = new int[size];
                                        expectedEntry[0] = row;
                                        expectedEntries.addElement(expectedEntry);
                                    }
                                } else {
                                    expectedEntry = new int[size];
                                    expectedEntry[0] = row;
                                    expectedEntries.addElement(expectedEntry);
                                }
                                row++;
                                if (!sentinel) {
                                    collecting = 0;
                                    continue;
                                }
                            }
                            endPosition = 0;
                            runStateMachine();
                            recordBranch(0, 0);
                            size = expectedEntries.size();
                        }
                        int[][] sequences = new int[size][];
                        int j = 0;
                        while (j < expectedEntries.size()) {
                            sequences[j] = (int[]) expectedEntries.elementAt(j);
                            j++;
                            if (sentinel) {
                                break;
                            }
                        }
                        return new ParseException2(current, sequences, OutputEmitter.tokenImage);
                    }
                    low = row;
                    high = 93;
                    collecting = 1;
                }
            }
        }
    }

    static String joinKeys(Hashtable table) {
        boolean sentinel = TreeNode2.sentinel;
        String str = decryptString("");
        Enumeration keys = table.keys();
        while (keys.hasMoreElements()) {
            str = str + ((String) keys.nextElement()) + decryptString("");
            if (sentinel) {
                return str;
            }
            if (sentinel) {
                break;
            }
        }
        return str.substring(0, str.length() - 2) + decryptString("");
    }

    public static String getText() {
        return buffer.toString();
    }

    static Hashtable filterImportedSymbols() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = attributeTable.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = attributeTable;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = aliasTable.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(aliasTable.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    static Hashtable filterImportedValues() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = attributeTable.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = attributeTable;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = constantTable.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(constantTable.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    static Hashtable filterImportedTypes() {
        boolean sentinel = TreeNode2.sentinel;
        Hashtable result = new Hashtable(1);
        Enumeration keys = attributeTable.keys();
        Hashtable modules;
        while (keys.hasMoreElements()) {
            String module = (String) keys.nextElement();
            modules = attributeTable;
            if (sentinel) {
                return modules;
            }
            Vector names = (Vector) modules.get(module);
            Vector found = new Vector(5);
            Enumeration elements = names.elements();
            while (true) {
                int count;
                l3: {
                    if (elements.hasMoreElements()) {
                        String name = (String) elements.nextElement();
                        count = choiceTable.containsKey(name) ? 1 : 0;
                        if (sentinel) {
                            break l3;
                        }
                        if (count != 0) {
                            found.addElement(choiceTable.get(name));
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    if (sentinel) {
                        break;
                    }
                    count = found.size();
                }
                if (count > 0) {
                    result.put(module, found);
                }
                break;
            }
            if (sentinel) {
                break;
            }
        }
        return result;
    }

    public static Hashtable getImportedSymbols() {
        return filterImportedSymbols();
    }

    public static Hashtable getImportedValues() {
        return filterImportedValues();
    }

    public static Hashtable getImportedTypes() {
        return filterImportedTypes();
    }

    public static final Frame2 nextNode() {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 frame = current.next;
        if (sentinel) {
            current = frame;
        } else if (frame != null) {
            current = current.next;
            if (sentinel) {
                Frame2 newFrame = Context.newFrame();
                current.next = newFrame;
                current = newFrame;
            }
        } else {
            Frame2 newFrame2 = Context.newFrame();
            current.next = newFrame2;
            current = newFrame2;
        }
        lookahead = -1;
        lastPosition++;
        return current;
    }

    static TreeNode2 getOrCreateSymbol(String str) {
        boolean sentinel = TreeNode2.sentinel;
        boolean containsKey = aliasTable.containsKey(str);
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) aliasTable.get(str);
            }
            containsKey = pendingTable.containsKey(str);
        }
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) pendingTable.get(str);
            }
            containsKey = symbolTable.containsKey(str);
        }
        if (!sentinel) {
            if (containsKey) {
                return (TreeNode2) symbolTable.get(str);
            }
            containsKey = names2.contains(str);
        }
        TreeNode2 treeNode2;
        if (containsKey) {
            treeNode2 = new TreeNode2();
            treeNode2.setName(str);
            treeNode2.setValue(-1);
            aliasTable.put(str, treeNode2);
        } else {
            treeNode2 = new TreeNode2();
            treeNode2.setName(str);
            treeNode2.setValue(-1);
            pendingTable.put(str, treeNode2);
        }
        return treeNode2;
    }

    public static Hashtable getSymbolTable() {
        return symbolTable;
    }

    static TreeNode2 resolveSymbol(Object obj, TreeNode2 treeNode2) {
        boolean sentinel = TreeNode2.sentinel;
        boolean matches = obj instanceof Integer;
        if (!sentinel) {
            if (matches) {
                String str = decryptString("");
                TreeNode2 node = treeNode2;
                if (!sentinel) {
                    if (node != null) {
                        boolean nulls = allowNulls;
                        if (!sentinel) {
                            if (!nulls) {
                                int i = 0;
                                while (true) {
                                    if (i >= treeNode2.path.length) {
                                        treeNode2.name = str;
                                        break;
                                    }
                                    str = str + treeNode2.path[i];
                                    i++;
                                    if (sentinel) {
                                        break;
                                    }
                                    if (sentinel) {
                                        treeNode2.name = str;
                                        break;
                                    }
                                }
                                if (!sentinel) {
                                    return TreeNode2.create(treeNode2, str, ((Integer) obj).intValue());
                                }
                            }
                            nulls = false;
                        }
                        allowNulls = nulls;
                        return TreeNode2.create(treeNode2, null, ((Integer) obj).intValue());
                    }
                    node = TreeNode2.create(treeNode2, null, ((Integer) obj).intValue());
                }
                return node;
            }
            matches = obj instanceof SortKey;
        }
        if (!sentinel) {
            if (matches) {
                allowNulls = true;
                SortKey sortKey = (SortKey) obj;
                boolean containsKey = symbolTable.containsKey(sortKey.name);
                Hashtable imported;
                String name;
                if (!sentinel) {
                    if (containsKey) {
                        return (TreeNode2) symbolTable.get(sortKey.name);
                    }
                    imported = aliasTable;
                    name = sortKey.name;
                    if (sentinel) {
                        return (TreeNode2) imported.get(name);
                    }
                    containsKey = imported.containsKey(name);
                }
                if (!containsKey) {
                    TreeNode2 parent = treeNode2;
                    TreeNode2 created;
                    if (!sentinel) {
                        if (parent != null) {
                            created = treeNode2.getOrCreateChild((int) sortKey.index);
                            created.setName(sortKey.name);
                            if (sentinel) {
                                parent = TreeNode2.create(null, sortKey.name, (int) sortKey.index);
                                created = parent;
                            }
                        } else {
                            parent = TreeNode2.create(null, sortKey.name, (int) sortKey.index);
                            created = parent;
                        }
                    } else {
                        created = parent;
                    }
                    symbolTable.put(sortKey.name, created);
                    symbolsById.put(new Integer((int) sortKey.index), created);
                    return created;
                }
                imported = aliasTable;
                name = sortKey.name;
                return (TreeNode2) imported.get(name);
            }
            matches = obj instanceof String;
        }
        if (!sentinel) {
            if (!matches) {
                return null;
            }
            allowNulls = true;
            matches = symbolTable.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) symbolTable.get(obj);
            }
            matches = aliasTable.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) aliasTable.get(obj);
            }
            matches = pendingTable.containsKey(obj);
        }
        if (!sentinel) {
            if (matches) {
                return (TreeNode2) pendingTable.get(obj);
            }
            matches = names2.contains(obj);
        }
        if (matches) {
            TreeNode2 treeNode22 = TreeNode2.create(null, (String) obj, -1);
            aliasTable.put(obj, treeNode22);
            return treeNode22;
        }
        TreeNode2 treeNode22 = TreeNode2.create(null, (String) obj, -1);
        pendingTable.put(obj, treeNode22);
        return treeNode22;
    }

    public Constraint getConstraint() {
        return null;
    }

    public static Hashtable getLiterals() {
        return labelRules;
    }

    public Container2 getDelegate() {
        return new TreeNode2();
    }

    public static Hashtable getNonTerminals() {
        return table;
    }

    public static final Frame2 advanceNodes(int i) {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 frame = scanning ? scanToken : current;
        int i2 = 0;
        Frame2 nextFrame;
        while (i2 < i) {
            nextFrame = frame.next;
            if (sentinel) {
                return nextFrame;
            }
            if (nextFrame != null) {
                frame = frame.next;
                if (sentinel) {
                    Frame2 newFrame = Context.newFrame();
                    frame.next = newFrame;
                    frame = newFrame;
                }
            } else {
                Frame2 newFrame2 = Context.newFrame();
                frame.next = newFrame2;
                frame = newFrame2;
            }
            i2++;
            if (sentinel) {
                break;
            }
        }
        return frame;
    }

    public static Hashtable getProductions() {
        return aliasCache;
    }

    public int getKind() {
        return -1;
    }

    public static final void parseHeader() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        try {
            Frame2 frame = pushState(91);
            int kind = lookahead;
            if (!sentinel) {
                kind = kind != -1 ? lookahead : peekNext();
            }
            switch (kind) {
                case 86:
                    {
                        parseStatementList();
                        if (sentinel) {
                            errorCounts[0] = lastPosition;
                        }
                        break;
                    }
                default:
                    errorCounts[0] = lastPosition;
                    break;
            }
            defaultName = frame.text;
            return;
        } catch (ParseException2 e) {
            String message = e.getMessage();
            int indexOf = message.indexOf(decryptString(""));
            if (!sentinel) {
                if (indexOf > 0) {
                    message = message.substring(0, indexOf);
                }
                message = message + decryptString("");
            }
            throw new ParseException2(message);
        }
    }

    public static final void getColumns() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        pushState(54);
        do {
            parseNameList();
            switch (lookahead != -1 ? lookahead : peekNext()) {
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
                        errorCounts[6] = lastPosition;
                        if (sentinel) {
                            break;
                        }
                        pushState(81);
                        return;
                    }
            }
        } while (!sentinel);
        pushState(81);
    }

    public static final void parseNameList() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Vector vector = new Vector(5);
        parseNames(vector);
        l1: do {
            switch (lookahead != -1 ? lookahead : peekNext()) {
                case 82:
                    break;
                default:
                    errorCounts[7] = lastPosition;
                    if (sentinel) {
                        break;
                    }
                    break l1;
            }
            pushState(82);
            parseNames(vector);
        } while (!sentinel);
        pushState(68);
        String parseIdentifier = parseIdentifier();
        Enumeration elements = vector.elements();
        while (true) {
            if (elements.hasMoreElements()) {
                names2.addElement((String) elements.nextElement());
                if (sentinel) {
                    break;
                }
                if (!sentinel) {
                    continue;
                }
            }
            Object obj = vector;
            if (!sentinel) {
                if (((Vector) obj).size() <= 0) {
                    break;
                }
                obj = attributeTable.get(parseIdentifier);
            }
            if (!sentinel) {
                if (obj == null) {
                    attributeTable.put(parseIdentifier, vector);
                    if (!sentinel) {
                        break;
                    }
                }
                obj = attributeTable.get(parseIdentifier);
            }
            Vector vector2 = (Vector) obj;
            for (int i = 0; i < vector.size(); i++) {
                vector2.addElement(vector.elementAt(i));
                if (sentinel) {
                    break;
                }
            }
            break;
        }
        String stringBuffer = buffer.toString();
        buffer = new StringBuffer(stringBuffer.substring(0, stringBuffer.length() - 2));
        buffer.append(decryptString(""));
        buffer.append(parseIdentifier);
        buffer.append(decryptString(""));
    }

    public static final void parseNames(Vector vector) throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : peekNext();
        }
        l1: {
            l2: {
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
                        {
                            parseModifier();
                            buffer.append(current.text);
                            buffer.append(decryptString(""));
                            if (sentinel) {
                                break;
                            }
                            return;
                        }
                    case 91:
                        break l2;
                    case 92:
                        break;
                    default:
                        break l1;
                }
                pushState(92);
                String str2 = advanceNodes(0).text;
                buffer.append(str2);
                buffer.append(decryptString(""));
                // Names matching one of these seven strings are not collected.
                boolean equals = str2.equals(decryptString(""));
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (!sentinel) {
                    if (equals) {
                        return;
                    }
                    equals = str2.equals(decryptString(""));
                }
                if (equals) {
                    return;
                }
                vector.addElement(str2);
                if (!sentinel) {
                    return;
                }
            }
            pushState(91);
            String str2 = advanceNodes(0).text;
            vector.addElement(str2);
            buffer.append(str2);
            buffer.append(decryptString(""));
            if (!sentinel) {
                return;
            }
        }
        errorCounts[9] = lastPosition;
        pushState(-1);
        throw new ParseException2();
    }

    public final static void parseLiterals(Vector v)
        throws ParseException2
    {
        boolean doneFlag = TreeNode2.sentinel;
            String prefix2 = null;
            Frame2 prefix3 = null;
            Frame2 t2 = null;
            int kind = lookahead;
            if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
            switch (kind) {
                case 43:
                case 91:
                case 0x5c:
                    {
                        int next = lookahead;
                        if (!doneFlag) next = (next != -1) ? lookahead : peekNext();
                        switch (next) {
                            case 43:
                                t2 = pushState(43);
                                break;
                            default:
                                errorCounts[65] = lastPosition;
                                break;
                        }
                    {
                        int lookaheadHit = scanAlt13(2) ? 1 : 0;
                        if (!doneFlag) {
                            if (lookaheadHit != 0) {
                                lookaheadHit = 91;
                                prefix3 = pushState(lookaheadHit);
                                pushState(90);
                            }
                        } else {
                            prefix3 = pushState(lookaheadHit);
                            pushState(90);
                        }
                    }
                    next = lookahead;
                    if (!doneFlag) next = (next != -1) ? lookahead : peekNext();
                    Frame2 prefix1;
                    switch (next) {
                        case 0x5c:
                            prefix1 = pushState(0x5c);
                            if (!doneFlag) break;
                            // falls through when the flag is set
                        case 91:
                            prefix1 = pushState(91);
                            if (!doneFlag) break;
                            // falls through when the flag is set
                        default:
                            errorCounts[66] = lastPosition;
                            pushState(-1);
                            throw new ParseException2();
                    }
                    {
                        Frame2 prefixToken = t2;
                        if (!doneFlag) {
                            if (prefixToken != null)
                                v.addElement(decryptString(""));
                            prefixToken = prefix3;
                        }
                        if (!doneFlag) {
                            if (prefixToken != null) {
                                prefixToken = prefix3;
                                prefix2 = prefixToken.text;
                            }
                        } else {
                            prefix2 = prefixToken.text;
                        }
                        StringBuffer sb = new StringBuffer();
                        if (!doneFlag) {
                            if (prefix2 != null
                                && !prefix2.equals(defaultName))
                                sb.append(
                                    (new StringBuffer()).append(prefix2).append(
                                        "").toString());
                            sb.append(prefix1.text);
                            v.addElement(sb.toString());
                        }
                        return;
                    }
                    }
                case 16:
                    pushState(16);
                    v.addElement(current.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 5:
                    pushState(5);
                    v.addElement(current.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 58:
                    pushState(58);
                    v.addElement(current.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 7:
                    pushState(7);
                    v.addElement(current.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                case 6:
                    pushState(6);
                    v.addElement(current.text);
                    if (!doneFlag) return;
                    // falls through when the flag is set
                default:
                    errorCounts[67] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }
        }

    public final static void parseBody(Node2 mx)
        throws ParseException2
    {
        boolean doneFlag = TreeNode2.sentinel;
        {
            Vector v = new Vector(5);

            int kind = lookahead;
            if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
            switch (kind) {
                case 64:
                    pushState(64);
                    pushState(86);
                    parseLiterals(v);
                    listLoop:
                    do {
                        switch ((lookahead != -1) ? lookahead : peekNext()) {
                            case 82:
                                break;
                            default:
                                errorCounts[62] = lastPosition;
                                if (doneFlag) break;
                                break listLoop;
                        }
                        pushState(82);
                        parseLiterals(v);
                    } while (!doneFlag);
                    pushState(87);
                    {
                        for (Enumeration e = v.elements(); e
                            .hasMoreElements();) {
                            String s2 = (String) e.nextElement();
                            if (doneFlag) return;
                            if (s2.equals(decryptString(""))) {
                                mx.hidden = true;
                                continue;
                            }
                            int i = pendingTable.size();
                            {
                                TreeNode2 qx = getOrCreateSymbol(s2);
                                mx.addChildObject(qx.name);
                                if (pendingTable.size() > i)
                                    if (table.containsKey(s2)) {
                                        pendingTable.remove(s2);
                                    } else if (choiceTable.containsKey(s2)) {
                                        pendingTable.remove(s2);
                                    }
                            }
                        }
                        if (!doneFlag) return;
                    }
                    // falls through when the flag is set
                case 66:
                    pushState(66);
                    pushState(86);
                    parseName(v);
                    pushState(87);
                    {
                        TreeNode2 q = getOrCreateSymbol((String) v.elementAt(0));
                        mx.addChildObject(q.name);
                        mx.setParent(q);
                    }
                    if (!doneFlag) return;
                    // falls through when the flag is set
                default:
                    errorCounts[63] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }
        }
    }

    // Registers the predefined rule entries in the rule cache.
    static void initRuleTable() {
        boolean doneFlag = TreeNode2.sentinel;

            {
                Attribute a = new Attribute();
                RangeFilter rx = new RangeFilter();
                rx.setKind(71);
                a.addRange(rx);
                a.setName("TimeStamp");
                cache.put("TimeStamp", a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(65);
                a.addRange(rx);
                a.setName("TimeInterval");
                cache.put("TimeInterval", a);

                a = new Attribute();
                NullNode n = new NullNode();
                Vector v2 = new Vector(1);
                v2.addElement(new Boolean(true));
                Vector v1 = new Vector(2);
                v1.addElement(new Long(0L));
                v1.addElement(new Long(0xffL));

                Constraint c = new Constraint(new Vector(1), v1, v2);
                c.ordered = true;
                n.setConstraint(c);
                n.setKind(96);
                a.addNode(n);
                a.setConstraint(c);
                a.setName("DisplayString");
                cache.put("DisplayString", a);

                a = new Attribute();
                n = new NullNode();
                n.setKind(96);
                a.addNode(n);
                a.setName("PhysAddress");
                cache.put("PhysAddress", a);

                a = new Attribute();
                n = new NullNode();
                n.setKind(96);
                Vector bv1 = new Vector(1);
                bv1.addElement(new Boolean(false));

                Vector lv1 = new Vector(1);
                lv1.addElement(new Long(6L));

                c = new Constraint(new Vector(1), lv1, bv1);
                c.ordered = true;
                n.setConstraint(c);
                a.addNode(n);
                a.setConstraint(c);
                a.setName("MacAddress");
                cache.put("MacAddress", a);

                a = new Attribute();
                n = new NullNode();
                n.setKind(96);
                bv1 = new Vector(2);
                bv1.addElement(new Boolean(false));
                bv1.addElement(new Boolean(false));
                lv1 = new Vector(2);
                lv1.addElement(new Long(8L));
                lv1.addElement(new Long(11L));
                c = new Constraint(new Vector(1), lv1, bv1);
                c.ordered = true;
                n.setConstraint(c);
                a.addNode(n);
                a.setConstraint(c);
                a.setName("DateAndTime");
                cache.put("DateAndTime", a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(64);
                a.addRange(rx);

                Vector v = new Vector(12);
                String s[] = {
                    "active", "1", "notInService", "2", "notReady",
                    "3", "createAndGo", "4", "createAndWait", "5", "destroy", "6"
                };
                int i = 0;
                while (true) {
                    if (i < s.length) {
                        v.addElement(s[i++]);
                        v.addElement(new Long(s[i++]));

                        if (doneFlag) break;
                        if (!doneFlag) continue;
                    }
                    c = new Constraint(v, new Vector(1), new Vector(1));
                    c.ordered = true;
                    rx.setConstraint(c);
                    a.setConstraint(c);
                    a.setName("RowStatus");
                    cache.put("RowStatus", a);

                    a = new Attribute();
                    rx = new RangeFilter();
                    rx.setKind(64);
                    a.addRange(rx);

                    v = new Vector(5);
                    break;
                }
                s = new String[] {
                    "other", "1", "volatile", "2", "nonVolatile", "3", "permanent",
                    "4", "readOnly", "5"
                };
                for (i = 0; i < s.length; i++) {
                    v.addElement(s[i++]);
                    v.addElement(new Long(s[i]));

                    if (doneFlag) return;
                    if (doneFlag) break;
                }
                c = new Constraint(v, new Vector(1), new Vector(1));
                c.ordered = true;
                rx.setConstraint(c);
                a.setConstraint(c);
                a.setName("StorageType");
                cache.put("StorageType", a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(64);
                a.addRange(rx);
                v = new Vector(2);
                v.addElement("true");
                v.addElement(new Long(1L));
                v.addElement("false");
                v.addElement(new Long(2L));
                c = new Constraint(v, new Vector(1), new Vector(1));
                c.ordered = true;
                rx.setConstraint(c);
                a.setConstraint(c);
                a.setName("TruthValue");
                cache.put("TruthValue", a);

                a = new Attribute();
                rx = new RangeFilter();
                rx.setKind(65);
                a.addRange(rx);
                a.setName("TestAndIncr");
                cache.put("TestAndIncr", a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName("AutonomousType");
                cache.put("AutonomousType", a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName("InstancePointer");
                cache.put("InstancePointer", a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName("VariablePointer");
                cache.put("VariablePointer", a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName("RowPointer");
                cache.put("RowPointer", a);

                a = new Attribute();
                a.addChildNode(new TreeNode2());
                a.setName("TDomain");
                cache.put("TDomain", a);

                a = new Attribute();
                n = new NullNode();
                n.setKind(101);
                a.addNode(n);
                a.setName(decryptString(""));
                cache.put(decryptString(""), a);

                a = new Attribute();
                n = new NullNode();
                v2 = new Vector(1);
                v2.addElement(new Boolean(true));

                v1 = new Vector(2);
                v1.addElement(new Long(1L));
                v1.addElement(new Long(255L));

                c = new Constraint(new Vector(1), v1, v2);
                c.ordered = true;
                n.setConstraint(c);
                n.setKind(96);
                a.addNode(n);
                a.setConstraint(c);
                a.setName("TAddress");
                cache.put("TAddress", a);

            }
        }

    public final static RangeFilter parseRelation()
        throws ParseException2 {
        boolean doneFlag = TreeNode2.sentinel;
        RangeFilter rx = new RangeFilter();
        Vector classLabels = new Vector(5);
        Vector literalValues = new Vector(5);
        Vector boolFlags = new Vector(5);

            int found = scanAlt25(2) ? 1 : 0;
            if (!doneFlag) {
                if (found != 0) {
                    pushState(16);
                    pushState(86);
                    parseSortKeyList(classLabels);
                    pushState(87);
                    rx.setKind(64);
                    rx.setConstraint(
                        new Constraint(
                            classLabels,
                            literalValues,
                            boolFlags));
                    return rx;
                }
                found = scanAlt26(2) ? 1 : 0;
            }
            if (!doneFlag) {
                if (found != 0) {
                    pushState(16);
                    pushState(83);
                    readLiteral(literalValues, boolFlags);
                    literalLoop:
                    do {
                        switch ((lookahead != -1) ? lookahead : peekNext()) {
                            case 84:
                                break;
                            default:
                                errorCounts[24] = lastPosition;
                                if (doneFlag) break;
                                break literalLoop;
                        }
                        pushState(84);
                        readLiteral(literalValues, boolFlags);
                    } while (!doneFlag);
                    pushState(85);
                    rx.setKind(64);
                    rx.setConstraint(
                        new Constraint(
                            classLabels,
                            literalValues,
                            boolFlags));
                    return rx;
                }
                found = lookahead;
            }
            if (!doneFlag) found = (found != -1) ? lookahead : peekNext();
            switch (found) {
                case 16:
                    pushState(16);
                    rx.setKind(64);
                    return rx;
                default:
                    errorCounts[25] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
            }

    }

    static Stack reverseStack(Stack stack2) {
        boolean doneFlag = TreeNode2.sentinel;
        Stack temp = new Stack();
        for (; !doneFlag && !stack2.isEmpty();) {
            temp.push(stack2.pop());

            if (doneFlag) break;
        }
        return temp;
    }

    public final static void collectValue(Stack stack2)
        throws ParseException2    {
        boolean doneFlag = TreeNode2.sentinel;
        Frame2 t = null;
        Vector v = new Vector(5);

        int kind = lookahead;
        if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
        switch (kind) {
            case 0x4c:
                t = pushState(0x4c);
                stack2.push(new Integer(t.text));
                if (!doneFlag) return;
                // falls through when the flag is set
            case 92:
            case 91:
                parseSortKey(v);
                stack2.push(v.elementAt(0));
                if (!doneFlag) return;
                // falls through when the flag is set
            default:
                errorCounts[34] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
    }

    public final static void pushOperand(Stack stack2)
        throws ParseException2    {
        boolean doneFlag = TreeNode2.sentinel;
        Frame2 t91 = null;
        Frame2 t92 = null;

        int kind = lookahead;
        if (!doneFlag) kind = (kind != -1) ? lookahead : peekNext();
        switch (kind) {
            case 91:
                t91 = pushState(91);
                break;
            case 0x5c:
                t92 = pushState(0x5c);
                break;
            default:
                errorCounts[33] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
        if (!doneFlag) {
            if (t92 != null) {
                stack2.push(t92.text);
                return;
            }
            stack2.push(t91.text);
        }
    }

    public final static void collectValues(Stack stack2)
        throws ParseException2 {
        boolean doneFlag = TreeNode2.sentinel;

            do {
                collectValue(stack2);
                switch ((lookahead != -1) ? lookahead : peekNext()) {
                    case 0x4c:
                    case 92:
                    case 91:
                        break;
                    default:
                        errorCounts[32] = lastPosition;
                        if (doneFlag) break;
                        return;
                }
            }
            while (!doneFlag);
    }

    // Lookahead probes: each sets the scan limit, starts scanning at the current
    // token, runs its check and records the outcome.
    private final static boolean scanAlt1(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkNodeA();
        addStateEntry(0, kind);
        return ok;
    }

    private final static boolean scanAlt2(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! scanHeadedSequence();
        addStateEntry(9, kind);
        return ok;
    }

    private final static boolean scanAlt3(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsA();
        addStateEntry(10, kind);
        return ok;
    }

    private final static boolean scanAlt4(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsB();
        addStateEntry(11, kind);
        return ok;
    }

    private final static boolean scanAlt5(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkMove86();
        addStateEntry(12, kind);
        return ok;
    }

    private final static boolean scanAlt6(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! scanOpenedSequence();
        addStateEntry(13, kind);
        return ok;
    }

    private final static boolean scanAlt7(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsA();
        addStateEntry(14, kind);
        return ok;
    }

    private final static boolean scanAlt8(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsB();
        addStateEntry(15, kind);
        return ok;
    }

    private final static boolean scanAlt9(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsA();
        addStateEntry(16, kind);
        return ok;
    }

    private final static boolean scanAlt10(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! checkFieldEqualsB();
        addStateEntry(17, kind);
        return ok;
    }

    private final static boolean scanAlt11(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! evaluateChainF();
        addStateEntry(18, kind);
        return ok;
    }

    private final static boolean scanAlt12(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! evaluateChainG();
        addStateEntry(1, kind);
        return ok;
    }

    private final static boolean scanAlt13(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isRepeatable();
        addStateEntry(19, kind);
        return ok;
    }

    private final static boolean scanAlt14(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! scanLoop();
        addStateEntry(20, kind);
        return ok;
    }

    private final static boolean scanAlt15(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isOptional();
        addStateEntry(21, kind);
        return ok;
    }

    private final static boolean scanAlt16(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isChoice();
        addStateEntry(22, kind);
        return ok;
    }

    private final static boolean scanAlt17(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isGroupRepeat();
        addStateEntry(23, kind);
        return ok;
    }

    private final static boolean scanAlt18(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isAnchored();
        addStateEntry(24, kind);
        return ok;
    }

    private final static boolean scanAlt19(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! skipPrefix();
        addStateEntry(25, kind);
        return ok;
    }

    private final static boolean scanAlt20(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isSimple();
        addStateEntry(26, kind);
        return ok;
    }

    private final static boolean scanAlt21(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! matchSequence();
        addStateEntry(27, kind);
        return ok;
    }

    private final static boolean scanAlt22(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! matchAlternation();
        addStateEntry(28, kind);
        return ok;
    }

    private final static boolean scanAlt23(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! matchGroup();
        addStateEntry(2, kind);
        return ok;
    }

    private final static boolean scanAlt24(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! matchRange();
        addStateEntry(3, kind);
        return ok;
    }

    private final static boolean scanAlt25(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isLiteral();
        addStateEntry(4, kind);
        return ok;
    }

    private final static boolean scanAlt26(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isClass();
        addStateEntry(5, kind);
        return ok;
    }

    private final static boolean scanAlt27(int kind) {
        lookaheadDepth = kind;
        scanToken = lastToken = current;
        boolean ok = ! isCount();
        addStateEntry(6, kind);
        return ok;
    }

    private static final boolean lookaheadSlot7(int limit)
    {
        lookaheadDepth = limit;
        lastToken = scanToken = current;
        boolean matched = !isStart();
        addStateEntry(7, limit);
        return matched;
    }

    private static final boolean lookaheadSlot8(int limit)
    {
        lookaheadDepth = limit;
        lastToken = scanToken = current;
        boolean matched = !isEscape();
        addStateEntry(8, limit);
        return matched;
    }

    private static final boolean scanElement()
    {
        return scanElementBody();
    }

    private static final boolean scanItem()
    {
        return scanItemAlternatives();
    }

    private static final boolean scanToken12Clause()
    {
        if (advanceIfNotKind(12))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        /* the bracketed group after the token is optional */
        Frame2 saved = scanToken;
        if (scanGroupAfter12())
            scanToken = saved;
        return false;
    }

    private static final boolean scanToken13Clause()
    {
        if (advanceIfNotKind(13))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        /* the bracketed group after the token is optional */
        Frame2 saved = scanToken;
        if (scanGroupAfter13())
            scanToken = saved;
        return false;
    }

    private static final boolean scanToken75()
    {
        return advanceIfNotKind(75);
    }

    private static final boolean scanTokens88And76()
    {
        if (advanceIfNotKind(88))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(76);
    }

    private static final boolean scanToken78()
    {
        return advanceIfNotKind(78);
    }

    private static final boolean scanToken77()
    {
        return advanceIfNotKind(77);
    }

    private static final boolean scanToken91()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanToken92()
    {
        return advanceIfNotKind(92);
    }

    private static final boolean scanToken92Or91()
    {
        Frame2 saved = scanToken;
        if (scanToken92Alternative()) {
            scanToken = saved;
            if (scanToken91Alternative())
                return true;
        }
        return false;
    }

    private static final boolean scanToken76OrFlag18()
    {
        Frame2 saved = scanToken;
        if (scanToken76Alternative()) {
            scanToken = saved;
            if (scanFlag18Alternative())
                return true;
        }
        return false;
    }

    private static final boolean scanToken77Or78Or76()
    {
        Frame2 saved = scanToken;
        if (scanToken77Alternative()) {
            scanToken = saved;
            if (scanToken78Alternative()) {
                scanToken = saved;
                if (scanToken76LastAlternative())
                    return true;
            }
        }
        return false;
    }

    private static final boolean scanElementBody()
    {
        return scanElementAlternatives();
    }

    private static final boolean scanItemAlternatives()
    {
        Frame2 saved = scanToken;
        if (checkFlag82()) {
            scanToken = saved;
            if (scanToken91Fallback())
                return true;
        }
        return false;
    }

    private static final boolean scanGroupAfter12()
    {
        if (advanceIfNotKind(86))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        if (scanGroupBody())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(87);
    }

    private static final boolean scanGroupAfter13()
    {
        if (advanceIfNotKind(86))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        if (scanGroupBody())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(87);
    }

    private static final boolean scanToken92Alternative()
    {
        return advanceIfNotKind(92);
    }

    private static final boolean scanToken91Alternative()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanToken76Alternative()
    {
        return advanceIfNotKind(76);
    }

    private static final boolean scanFlag18Alternative()
    {
        return checkFlag18();
    }

    private static final boolean scanToken77Alternative()
    {
        return advanceIfNotKind(77);
    }

    private static final boolean scanToken78Alternative()
    {
        return advanceIfNotKind(78);
    }

    private static final boolean scanToken76LastAlternative()
    {
        return advanceIfNotKind(76);
    }

    private static final boolean scanElementAlternatives()
    {
        /* each alternative is tried from the same position; the choice fails only when all fail */
        Frame2 saved = scanToken;
        if (!scanToken19())
            return false;
        scanToken = saved;
        if (!scanToken10())
            return false;
        scanToken = saved;
        if (!checkCsChain())
            return false;
        scanToken = saved;
        if (!scanFlagGroup())
            return false;
        scanToken = saved;
        if (!checkMove91Alt())
            return false;
        scanToken = saved;
        if (!scanFlag16Or17())
            return false;
        scanToken = saved;
        if (!scanToken58())
            return false;
        scanToken = saved;
        if (!scanToken6())
            return false;
        scanToken = saved;
        if (!scanToken7())
            return false;
        scanToken = saved;
        if (!isStart())
            return false;
        scanToken = saved;
        return isEscape();
    }

    private static final boolean scanToken91Fallback()
    {
        return advanceIfNotKind(91);
    }

    private static final boolean scanGroupBody()
    {
        if (checkFlag18())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        /* any number of further items follow */
        while (true) {
            Frame2 saved = scanToken;
            if (checkFlag5()) {
                scanToken = saved;
                return false;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken)
                return false;
        }
    }

    private static final boolean scanToken19()
    {
        return advanceIfNotKind(19);
    }

    private static final boolean scanToken10()
    {
        return advanceIfNotKind(10);
    }

    private static final boolean scanFlagGroup()
    {
        Frame2 saved = scanToken;
        if (!checkFlag8())
            return false;
        scanToken = saved;
        if (!checkFlag9())
            return false;
        scanToken = saved;
        if (!checkFlag11())
            return false;
        scanToken = saved;
        if (!checkFlag14())
            return false;
        scanToken = saved;
        return checkFlag15();
    }

    private static final boolean scanFlag16Or17()
    {
        Frame2 saved = scanToken;
        if (checkFlag16()) {
            scanToken = saved;
            if (checkFlag17())
                return true;
        }
        return false;
    }

    private static final boolean scanToken58()
    {
        return advanceIfNotKind(58);
    }

    private static final boolean scanToken6()
    {
        return advanceIfNotKind(6);
    }

    private static final boolean scanToken7()
    {
        return advanceIfNotKind(7);
    }

    // The lookahead routines below return true when the scan fails and false when it matches.

    private static final boolean checkFlag8() {
        return advanceIfNotKind(8);
    }

    private static final boolean checkFlag11() {
        return advanceIfNotKind(11);
    }

    private static final boolean checkFlag82() {
        boolean bypass = TreeNode2.sentinel;
        boolean failed = advanceIfNotKind(82);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return checkChoiceSequence();
    }

    private static final boolean checkFlag16() {
        return advanceIfNotKind(16);
    }

    private static final boolean checkFlag15() {
        return advanceIfNotKind(15);
    }

    private static final boolean checkFlag9() {
        return advanceIfNotKind(9);
    }

    private static final boolean checkFlag18() {
        return advanceIfNotKind(18);
    }

    private static final boolean checkFlag17() {
        return advanceIfNotKind(17);
    }

    private static final boolean checkFlag5() {
        return advanceIfNotKind(5);
    }

    private static final boolean checkFlag14() {
        return advanceIfNotKind(14);
    }

    private static final boolean checkCountChoice() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = isCount();
        if (bypass || !failed) {
            return failed;
        }
        // first alternative failed: rewind and try the second
        scanToken = saved;
        return checkNestedClauseTriple();
    }

    private static final boolean checkFlag84Primary() {
        boolean bypass = TreeNode2.sentinel;
        boolean failed = advanceIfNotKind(84);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return checkCountChoice();
    }

    private static final boolean checkFlag84Secondary() {
        boolean bypass = TreeNode2.sentinel;
        boolean failed = advanceIfNotKind(84);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return checkCountChoice();
    }

    private static final boolean checkNestedClauseTriple() {
        return checkClauseTriple();
    }

    private static final boolean checkEscapeChoice() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = isEscape();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        return tryClauseEleven();
    }

    private static final boolean checkFlag16Alt() {
        return advanceIfNotKind(16);
    }

    private static final boolean checkFlag15Alt() {
        return advanceIfNotKind(15);
    }

    private static final boolean checkFlag9Alt() {
        return advanceIfNotKind(9);
    }

    private static final boolean checkFlag18Alt() {
        return advanceIfNotKind(18);
    }

    private static final boolean checkFlag17Alt() {
        return advanceIfNotKind(17);
    }

    private static final boolean checkLoopChoice() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = tryLoopEleven();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        return tryClauseTwelve();
    }

    private static final boolean checkFlag5Alt() {
        return advanceIfNotKind(5);
    }

    private static final boolean checkFlag14Alt() {
        return advanceIfNotKind(14);
    }

    private static final boolean checkRangeChoice() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = matchRange();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        return tryClauseThirteen();
    }

    private static final boolean checkClauseTriple() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = tryClauseFourteen();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        if (!tryClauseFifteen()) {
            return false;
        }
        scanToken = saved;
        return tryClauseSixteen();
    }

    private static final boolean checkChoiceSequence() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = tryClauseSeventeen();
        if (bypass) {
            return failed;
        }
        if (failed) {
            scanToken = saved;
            if (tryClauseEighteen()) {
                return true;
            }
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        if (advanceIfNotKind(83)) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        if (tryClauseTwentyNine()) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(85);
    }

    private static final boolean checkClausePair() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = tryClauseNineteen();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        return tryClauseTwenty();
    }

    private static final boolean checkFieldEqualsA() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        scanning = true;
        if (bypass) {
            rescanning = advanceNodes(1).text.equals("mandatory");
        } else {
            rescanning = advanceNodes(1).text.equals("mandatory")
                    || advanceNodes(1).text.equals("optional")
                    || advanceNodes(1).text.equals("obsolete")
                    || advanceNodes(1).text.equals("deprecated");
        }
        scanning = false;
        if (bypass) {
            return rescanning;
        }
        if (!rescanning || tryFourWordClause()) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkFieldEqualsB() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        scanning = true;
        if (bypass) {
            rescanning = advanceNodes(1).text.equals("current");
        } else {
            rescanning = advanceNodes(1).text.equals("current")
                    || advanceNodes(1).text.equals("deprecated")
                    || advanceNodes(1).text.equals("obsolete");
        }
        scanning = false;
        if (bypass) {
            return rescanning;
        }
        if (!rescanning || tryThreeWordClause()) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkFlag63() {
        boolean bypass = TreeNode2.sentinel;
        boolean failed = advanceIfNotKind(63);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(75);
    }

    private static final boolean checkFlag21() {
        return advanceIfNotKind(21);
    }

    private static final boolean checkFlag22() {
        return advanceIfNotKind(22);
    }

    private static final boolean checkTableContains() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        scanning = true;
        rescanning = codeNumbers.containsKey(advanceNodes(1).text);
        scanning = false;
        if (bypass) {
            return rescanning;
        }
        if (!rescanning || tryCodeNumberClause()) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    private static final boolean checkClauseTripleAlt() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean failed = tryClauseTwentyOne();
        if (bypass || !failed) {
            return failed;
        }
        scanToken = saved;
        if (!tryClauseTwentyTwo()) {
            return false;
        }
        scanToken = saved;
        return tryClauseTwentyThree();
    }

    private static final boolean checkFlag79() {
        boolean bypass = TreeNode2.sentinel;
        boolean failed = advanceIfNotKind(79);
        if (bypass) {
            return failed;
        }
        if (failed) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return tryClauseFive();
    }

    private static final boolean checkFlag92() {
        return advanceIfNotKind(92);
    }

    private static final boolean checkFlag91() {
        return advanceIfNotKind(91);
    }

    private static final boolean checkFlag21Alt() {
        return advanceIfNotKind(21);
    }

    private static final boolean checkFlag22Alt() {
        return advanceIfNotKind(22);
    }

    private static final boolean checkFieldEqualsC() {
        boolean bypass = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        scanning = true;
        rescanning = advanceNodes(1).text.equals(decryptString(""));
        scanning = false;
        if (bypass) {
            return rescanning;
        }
        if (!rescanning || rejectFour()) {
            return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken) {
            return false;
        }
        return advanceIfNotKind(92);
    }

    // Lookahead scans return true when the input does not match the rule.
    private static final boolean scanOptionChoice() {
        // The flag is read once per call, so it stays fixed for the whole scan. When it is set,
        // every check guarded by !sentinel is skipped: only the first option runs, and its result
        // is returned unchanged with no fallback to the other ten.
        boolean sentinel = TreeNode2.sentinel;
        // Every option must start at the same frame, so the start is kept and restored before each
        // later option.
        Frame2 start = scanToken;
        int i = scanFirstOption() ? 1 : 0;
        l1: {
            if (!sentinel) {
                if (i != 0) {
                    // Without this reset the second option would continue from wherever the failed
                    // first option stopped.
                    scanToken = start;
                    i = scanSecondOption() ? 1 : 0;
                    if (!sentinel) {
                        if (i != 0) {
                            scanToken = start;
                            i = scanThirdOption() ? 1 : 0;
                            if (!sentinel) {
                                if (i != 0) {
                                    scanToken = start;
                                    i = scanFourthOption() ? 1 : 0;
                                    if (!sentinel) {
                                        if (i != 0) {
                                            scanToken = start;
                                            i = scanFifthOption() ? 1 : 0;
                                            if (!sentinel) {
                                                if (i != 0) {
                                                    scanToken = start;
                                                    i = scanSixthOption() ? 1 : 0;
                                                    if (!sentinel) {
                                                        if (i != 0) {
                                                            scanToken = start;
                                                            i = scanSeventhOption() ? 1 : 0;
                                                            if (!sentinel) {
                                                                if (i != 0) {
                                                                    scanToken = start;
                                                                    i = scanEighthOption() ? 1 : 0;
                                                                    if (!sentinel) {
                                                                        if (i != 0) {
                                                                            scanToken = start;
                                                                            i = scanNinthOption() ? 1 : 0;
                                                                            if (!sentinel) {
                                                                                if (i != 0) {
                                                                                    scanToken = start;
                                                                                    i = scanTenthOption() ? 1 : 0;
                                                                                    if (!sentinel) {
                                                                                        if (i != 0) {
                                                                                            scanToken = start;
                                                                                            i = scanEleventhOption() ? 1 : 0;
                                                                                            if (!sentinel) {
                                                                                                if (i != 0) {
                                                                                                // All eleven options failed, so the whole choice
                                                                                                // fails.
                                                                                                return true;
                                                                                                }
                                                                                                // An option matched. Lookahead now decides between
                                                                                                // the early stop below and the plain match at the
                                                                                                // nextToken.
                                                                                                i = lookaheadDepth;
                                                                                            }
                                                                                            if (!sentinel) {
                                                                                                if (i == 0 && scanToken == lastToken) {
                                                                                                return false;
                                                                                                }
                                                                                                break l1;
                                                                                            }
                                                                                            return i != 0;
                                                                                        }
                                                                                        i = lookaheadDepth;
                                                                                    }
                                                                                    if (!sentinel) {
                                                                                        if (i == 0 && scanToken == lastToken) {
                                                                                            return false;
                                                                                        }
                                                                                        break l1;
                                                                                    }
                                                                                    return i != 0;
                                                                                }
                                                                                i = lookaheadDepth;
                                                                            }
                                                                            if (!sentinel) {
                                                                                if (i == 0 && scanToken == lastToken) {
                                                                                    return false;
                                                                                }
                                                                                break l1;
                                                                            }
                                                                            return i != 0;
                                                                        }
                                                                        i = lookaheadDepth;
                                                                    }
                                                                    if (!sentinel) {
                                                                        if (i == 0 && scanToken == lastToken) {
                                                                            return false;
                                                                        }
                                                                        break l1;
                                                                    }
                                                                    return i != 0;
                                                                }
                                                                i = lookaheadDepth;
                                                            }
                                                            if (!sentinel) {
                                                                if (i == 0 && scanToken == lastToken) {
                                                                    return false;
                                                                }
                                                                break l1;
                                                            }
                                                            return i != 0;
                                                        }
                                                        i = lookaheadDepth;
                                                    }
                                                    if (!sentinel) {
                                                        if (i == 0 && scanToken == lastToken) {
                                                            return false;
                                                        }
                                                        break l1;
                                                    }
                                                    return i != 0;
                                                }
                                                i = lookaheadDepth;
                                            }
                                            if (!sentinel) {
                                                if (i == 0 && scanToken == lastToken) {
                                                    return false;
                                                }
                                                break l1;
                                            }
                                            return i != 0;
                                        }
                                        i = lookaheadDepth;
                                    }
                                    if (!sentinel) {
                                        if (i == 0 && scanToken == lastToken) {
                                            return false;
                                        }
                                        break l1;
                                    }
                                    return i != 0;
                                }
                                i = lookaheadDepth;
                            }
                            if (!sentinel) {
                                if (i == 0 && scanToken == lastToken) {
                                    return false;
                                }
                                break l1;
                            }
                            return i != 0;
                        }
                        i = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (i == 0 && scanToken == lastToken) {
                            return false;
                        }
                        break l1;
                    }
                    return i != 0;
                }
                i = lookaheadDepth;
            }
            if (sentinel) {
                return i != 0;
            }
            // This is the same early stop as at every nested level. With no lookaheadDepth left at
            // lastToken, the match is already decided.
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
        }
        // Every matched option ends here, so the choice reports a match whichever option
        // succeeded. For example, if only the third option matches, the first two each reset
        // scanToken to start and the result is false.
        i = 0;
        return i != 0;
    }

    /**
     * Matches one token of kind 87. With sentinel clear, a mismatch returns true at once and a
     * match always returns false. With sentinel set, the raw result of advanceIfNotKind is
     * returned.
     */
    private static final boolean scanKind87() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(87) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            // Both branches give 0, so reaching this line always reports a match, whatever
            // lookaheadDepth and scanToken hold.
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Has the same shape as scanKind87, for kind 76.
     */
    private static final boolean scanKind76() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(76) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanElement in the same shape, so a match gives false regardless of lookaheadDepth.
     */
    private static final boolean scanElementTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanElement() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanItem in the same match-or-fail shape.
     */
    private static final boolean scanItemTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanItem() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanItemTerm, so both give equal results for equal state.
     */
    private static final boolean scanItemEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanItem() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanValue in the same match-or-fail shape.
     */
    private static final boolean scanValueTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanValue() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Scans kind 91, then kind 90. If lookaheadDepth is zero when scanToken reaches lastToken after the 91,
     * the scan stops with a match and the 90 is never checked. With sentinel set, only the 91 is
     * checked.
     */
    private static final boolean scanKind91ThenKind90() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(91) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = advanceIfNotKind(90) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Scans kind 88, then scanSuffix, with the same early stop between the two steps.
     */
    private static final boolean scanKind88ThenSuffix() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(88) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = scanSuffix() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanSuffix in the same match-or-fail shape.
     */
    private static final boolean scanSuffixTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanSuffix() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanModifier in the same match-or-fail shape.
     */
    private static final boolean scanModifierTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanModifier() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Starts with the same kind 91 as scanKind91ThenKind90 and differs only in the second step,
     * scanQualifier.
     */
    private static final boolean scanKind91ThenQualifier() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(91) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = scanQualifier() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanLeftPart in the same match-or-fail shape.
     */
    private static final boolean scanLeftPartTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Wraps scanRightPart in the same match-or-fail shape.
     */
    private static final boolean scanRightPartTerm() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Matches one token of kind 86, with the same shape as scanKind87.
     */
    private static final boolean scanKind86() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(86) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanLeftPartTerm.
     */
    private static final boolean scanLeftPartEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanRightPartTerm.
     */
    private static final boolean scanRightPartEntry() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanLeftPartTerm.
     */
    private static final boolean scanLeftPartItem() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanLeftPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * Uses the same body as scanRightPartTerm.
     */
    private static final boolean scanRightPartItem() {
        boolean sentinel = TreeNode2.sentinel;
        int i = scanRightPart() ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    /**
     * The order is: kinds 52 and 72, scanSequenceHead, an optional scanOptionalLead, then
     * scanLeadOption or scanLeadAlternative, scanSequenceBody, kind 20, scanLeftPartTerm or
     * scanRightPartTerm, any number of scanRepeatedElement, and finally scanSequenceEnd. Any
     * required step that fails returns true at once.
     */
    private static final boolean scanHeadedSequence() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(52) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = advanceIfNotKind(72) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = scanSequenceHead() ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        // The frame after the required prefix is kept so that a failed optional lead can be
        // undone.
        Frame2 start;
        if (i == 0) {
            start = scanToken;
            if (!sentinel) {
                if (start == lastToken) {
                    return false;
                }
                start = scanToken;
            }
        } else {
            start = scanToken;
        }
        Frame2 saved = start;
        // This step is optional. A failure here only restores scanToken, and the scan goes on either
        // way.
        int next = scanOptionalLead() ? 1 : 0;
        l1: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    // Undoes whatever the failed optional lead consumed before the lead choice is
                    // tried.
                    scanToken = saved;
                    if (!sentinel) {
                        position = scanToken;
                        saved = position;
                        next = scanLeadOption() ? 1 : 0;
                        break l1;
                    }
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = scanToken;
                    if (!sentinel) {
                        if (position == lastToken) {
                            return false;
                        }
                        position = scanToken;
                    }
                } else {
                    position = scanToken;
                }
                saved = position;
                next = scanLeadOption() ? 1 : 0;
            }
        }
        l2: {
            if (!sentinel) {
                if (next != 0) {
                    scanToken = saved;
                    // The second choice for the lead starts from the same saved frame. If both
                    // choices fail, the scan ends as a mismatch.
                    next = scanLeadAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (next == 0 && scanToken == lastToken) {
                            return false;
                        }
                        next = scanSequenceBody() ? 1 : 0;
                    }
                    break l2;
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0 && scanToken == lastToken) {
                    return false;
                }
                next = scanSequenceBody() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookaheadDepth;
        }
        if (!sentinel) {
            if (next == 0 && scanToken == lastToken) {
                return false;
            }
            // A kind 20 token is required after the body.
            next = advanceIfNotKind(20) ? 1 : 0;
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookaheadDepth;
        }
        if (!sentinel) {
            Frame2 position;
            if (next == 0) {
                position = scanToken;
                if (!sentinel) {
                    if (position == lastToken) {
                        return false;
                    }
                    position = scanToken;
                }
            } else {
                position = scanToken;
            }
            saved = position;
            // This is the first of two choices. The right part is tried from saved only if this
            // fails.
            next = scanLeftPartTerm() ? 1 : 0;
        }
        // The null is never read. Every path that leaves repeat at 0 goes through the loop's final
        // step, which sets position to scanToken before the next pass uses it.
        Frame2 position = null;
        int repeat;
        l3: {
            if (!sentinel) {
                if (next != 0) {
                    scanToken = saved;
                    int inner = scanRightPartTerm() ? 1 : 0;
                    if (!sentinel) {
                        if (inner != 0) {
                            return true;
                        }
                        inner = lookaheadDepth;
                    }
                    if (inner == 0) {
                        position = scanToken;
                        if (!sentinel) {
                            if (position == lastToken) {
                                return false;
                            }
                            repeat = 0;
                            break l3;
                        }
                        repeat = 1;
                        break l3;
                    }
                    repeat = 0;
                    break l3;
                }
                next = lookaheadDepth;
            }
            if (next == 0) {
                position = scanToken;
                if (!sentinel) {
                    if (position == lastToken) {
                        return false;
                    }
                    repeat = 0;
                } else {
                    repeat = 1;
                }
            } else {
                repeat = 0;
            }
        }
        // This is a zero-or-more loop. A repeat of 0 means the position must be recorded first. A
        // repeat of 1 means position is ready and scanRepeatedElement is tried from it.
        while (true) {
            if (repeat != 0) {
                Frame2 loopStart = position;
                l5: {
                    l6: {
                        // A failed element ends the loop. Current goes back to where that attempt
                        // began, so scanSequenceEnd starts right after the last good element. For
                        // example, with two matching elements and a third that fails,
                        // scanSequenceEnd starts just after the second.
                        if (scanRepeatedElement()) {
                            scanToken = loopStart;
                            if (sentinel) {
                                break l6;
                            }
                            if (!sentinel) {
                                break l5;
                            }
                        }
                        // Unlike most checks here, this early stop runs even when sentinel is set.
                        if (lookaheadDepth == 0 && scanToken == lastToken) {
                            return false;
                        }
                    }
                    // With sentinel set, the loop stops after one matched element and goes
                    // straight to scanSequenceEnd.
                    if (!sentinel) {
                        repeat = 0;
                        continue;
                    }
                }
                int last = scanSequenceEnd() ? 1 : 0;
                if (!sentinel) {
                    if (last != 0) {
                        return true;
                    }
                    last = lookaheadDepth;
                }
                if (!sentinel) {
                    // Both branches give 0, so a scanSequenceEnd that matched always makes the
                    // whole sequence report a match.
                    last = last == 0 && scanToken == lastToken ? 0 : 0;
                }
                return last != 0;
            }
            position = scanToken;
            repeat = 1;
        }
    }

    /**
     * The order is: kinds 52, 72 and 56, then scanOpeningForm or scanOpeningAlternative,
     * scanMiddleForm or scanMiddleAlternative, scanMiddleEnd, kind 20, scanLeftPartEntry or
     * scanRightPartEntry, an optional scanOptionalTail, an optional scanOptionalTrailer, and
     * finally scanSequenceEnd.
     */
    private static final boolean scanOpenedSequence() {
        boolean sentinel = TreeNode2.sentinel;
        int i = advanceIfNotKind(52) ? 1 : 0;
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = advanceIfNotKind(72) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            if (i == 0 && scanToken == lastToken) {
                return false;
            }
            i = advanceIfNotKind(56) ? 1 : 0;
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        // The frame after the three required tokens is kept, so both opening choices start from
        // it.
        Frame2 start;
        if (i == 0) {
            start = scanToken;
            if (!sentinel) {
                if (start == lastToken) {
                    return false;
                }
                start = scanToken;
            }
        } else {
            start = scanToken;
        }
        Frame2 saved = start;
        // This is the first of two opening choices. On failure, scanToken is reset to saved before
        // the alternative runs.
        int next = scanOpeningForm() ? 1 : 0;
        l1: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    scanToken = saved;
                    next = scanOpeningAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (next == 0) {
                            position = scanToken;
                            if (sentinel) {
                                saved = position;
                                next = scanMiddleForm() ? 1 : 0;
                                break l1;
                            }
                            if (position == lastToken) {
                                return false;
                            }
                        }
                        position = scanToken;
                        saved = position;
                        next = scanMiddleForm() ? 1 : 0;
                    }
                    break l1;
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = scanToken;
                    if (!sentinel) {
                        if (position == lastToken) {
                            return false;
                        }
                        position = scanToken;
                    }
                } else {
                    position = scanToken;
                }
                saved = position;
                next = scanMiddleForm() ? 1 : 0;
            }
        }
        l2: {
            if (!sentinel) {
                if (next != 0) {
                    scanToken = saved;
                    // The middle alternative starts from the frame saved before scanMiddleForm. If
                    // it also fails, the scan ends as a mismatch.
                    next = scanMiddleAlternative() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (next == 0 && scanToken == lastToken) {
                            return false;
                        }
                        next = scanMiddleEnd() ? 1 : 0;
                    }
                    break l2;
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0 && scanToken == lastToken) {
                    return false;
                }
                next = scanMiddleEnd() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookaheadDepth;
        }
        if (!sentinel) {
            if (next == 0 && scanToken == lastToken) {
                return false;
            }
            // A kind 20 token is required after the middle part, just as in scanHeadedSequence.
            next = advanceIfNotKind(20) ? 1 : 0;
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookaheadDepth;
        }
        if (!sentinel) {
            Frame2 position;
            if (next == 0) {
                position = scanToken;
                if (!sentinel) {
                    if (position == lastToken) {
                        return false;
                    }
                    position = scanToken;
                }
            } else {
                position = scanToken;
            }
            saved = position;
            // This is the first of two choices. scanRightPartEntry runs from saved only if this
            // fails.
            next = scanLeftPartEntry() ? 1 : 0;
        }
        l3: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    scanToken = saved;
                    next = scanRightPartEntry() ? 1 : 0;
                    if (!sentinel) {
                        if (next != 0) {
                            return true;
                        }
                        next = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (next == 0) {
                            position = scanToken;
                            if (sentinel) {
                                saved = position;
                                next = scanOptionalTail() ? 1 : 0;
                                break l3;
                            }
                            if (position == lastToken) {
                                return false;
                            }
                        }
                        position = scanToken;
                        saved = position;
                        next = scanOptionalTail() ? 1 : 0;
                    }
                    break l3;
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = scanToken;
                    if (!sentinel) {
                        if (position == lastToken) {
                            return false;
                        }
                        position = scanToken;
                    }
                } else {
                    position = scanToken;
                }
                saved = position;
                next = scanOptionalTail() ? 1 : 0;
            }
        }
        l4: {
            Frame2 position;
            if (!sentinel) {
                if (next != 0) {
                    // A failed optional tail is undone here, and the scan goes on with the trailer
                    // from the same frame.
                    scanToken = saved;
                    if (!sentinel) {
                        position = scanToken;
                        saved = position;
                        next = scanOptionalTrailer() ? 1 : 0;
                        break l4;
                    }
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0) {
                    position = scanToken;
                    if (!sentinel) {
                        if (position == lastToken) {
                            return false;
                        }
                        position = scanToken;
                    }
                } else {
                    position = scanToken;
                }
                saved = position;
                next = scanOptionalTrailer() ? 1 : 0;
            }
        }
        l5: {
            if (!sentinel) {
                if (next != 0) {
                    // A failed optional trailer is undone here, so scanSequenceEnd starts where
                    // the trailer began.
                    scanToken = saved;
                    if (!sentinel) {
                        next = scanSequenceEnd() ? 1 : 0;
                        break l5;
                    }
                }
                next = lookaheadDepth;
            }
            if (!sentinel) {
                if (next == 0 && scanToken == lastToken) {
                    return false;
                }
                next = scanSequenceEnd() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (next != 0) {
                return true;
            }
            next = lookaheadDepth;
        }
        if (!sentinel) {
            // Both branches give 0, so reaching this line always reports a match.
            next = next == 0 && scanToken == lastToken ? 0 : 0;
        }
        return next != 0;
    }

    /**
     * One of five variants must match, each tried from the same start frame, followed by
     * scanVariantTail. If all five fail, the result is true. With sentinel set, only the first
     * variant is tried and its result is returned, and scanVariantTail is never scanned.
     */
    private static final boolean scanVariantSequence() {
        boolean sentinel = TreeNode2.sentinel;
        Frame2 start = scanToken;
        int i = scanFirstVariant() ? 1 : 0;
        l1: {
            if (!sentinel) {
                if (i != 0) {
                    // Without this reset the next variant would start after whatever the failed
                    // one consumed.
                    scanToken = start;
                    i = scanSecondVariant() ? 1 : 0;
                    if (!sentinel) {
                        if (i != 0) {
                            scanToken = start;
                            i = scanThirdVariant() ? 1 : 0;
                            if (!sentinel) {
                                if (i != 0) {
                                    scanToken = start;
                                    i = scanFourthVariant() ? 1 : 0;
                                    if (!sentinel) {
                                        if (i != 0) {
                                            scanToken = start;
                                            i = scanFifthVariant() ? 1 : 0;
                                            if (!sentinel) {
                                                if (i != 0) {
                                                    // All five variants failed.
                                                    return true;
                                                }
                                                i = lookaheadDepth;
                                            }
                                            if (!sentinel) {
                                                if (i == 0 && scanToken == lastToken) {
                                                    return false;
                                                }
                                                // The tail follows whichever variant matched,
                                                // starting where that variant left scanToken.
                                                i = scanVariantTail() ? 1 : 0;
                                            }
                                            break l1;
                                        }
                                        i = lookaheadDepth;
                                    }
                                    if (!sentinel) {
                                        if (i == 0 && scanToken == lastToken) {
                                            return false;
                                        }
                                        i = scanVariantTail() ? 1 : 0;
                                    }
                                    break l1;
                                }
                                i = lookaheadDepth;
                            }
                            if (!sentinel) {
                                if (i == 0 && scanToken == lastToken) {
                                    return false;
                                }
                                i = scanVariantTail() ? 1 : 0;
                            }
                            break l1;
                        }
                        i = lookaheadDepth;
                    }
                    if (!sentinel) {
                        if (i == 0 && scanToken == lastToken) {
                            return false;
                        }
                        i = scanVariantTail() ? 1 : 0;
                    }
                    break l1;
                }
                i = lookaheadDepth;
            }
            if (!sentinel) {
                if (i == 0 && scanToken == lastToken) {
                    return false;
                }
                i = scanVariantTail() ? 1 : 0;
            }
        }
        if (!sentinel) {
            if (i != 0) {
                return true;
            }
            i = lookaheadDepth;
        }
        if (!sentinel) {
            // Both branches give 0, so a matched tail always makes the sequence report a match.
            i = i == 0 && scanToken == lastToken ? 0 : 0;
        }
        return i != 0;
    }

    // Replays every recorded lookahead attempt of the 29 checks whose slot is still scanToken.
    private static final void runStateMachine() {
        boolean rev = TreeNode2.sentinel;
        retrying = true;
        for (int i = 0; i < 29; i++) {
            if (rev) return;
            Slot slot = entryfield2[i];
            do {
                if (slot.position <= lastPosition) {
                    slot = slot.next;
                } else {
                    lookaheadDepth = slot.count;
                    scanToken = slot.frame;
                    lastToken = scanToken;
                    switch (i) {
                        case 0:
                            checkNodeA();
                            break;
                        case 1:
                            evaluateChainG();
                            break;
                        case 2:
                            matchGroup();
                            break;
                        case 3:
                            matchRange();
                            break;
                        case 4:
                            isLiteral();
                            break;
                        case 5:
                            isClass();
                            break;
                        case 6:
                            isCount();
                            break;
                        case 7:
                            isStart();
                            break;
                        case 8:
                            isEscape();
                            break;
                        case 9:
                            scanHeadedSequence();
                            break;
                        case 10:
                            checkFieldEqualsA();
                            break;
                        case 11:
                            checkFieldEqualsB();
                            break;
                        case 12:
                            checkMove86();
                            break;
                        case 13:
                            scanOpenedSequence();
                            break;
                        case 14:
                            checkFieldEqualsA();
                            break;
                        case 15:
                            checkFieldEqualsB();
                            break;
                        case 16:
                            checkFieldEqualsA();
                            break;
                        case 17:
                            checkFieldEqualsB();
                            break;
                        case 18:
                            evaluateChainF();
                            break;
                        case 19:
                            isRepeatable();
                            break;
                        case 20:
                            scanLoop();
                            break;
                        case 21:
                            isOptional();
                            break;
                        case 22:
                            isChoice();
                            break;
                        case 23:
                            isGroupRepeat();
                            break;
                        case 24:
                            isAnchored();
                            break;
                        case 25:
                            skipPrefix();
                            break;
                        case 26:
                            isSimple();
                            break;
                        case 27:
                            matchSequence();
                            break;
                        case 28:
                            matchAlternation();
                            break;
                    }
                    slot = slot.next;
                }
            } while (slot != null);
        }
        retrying = false;
    }

    // Records a lookahead attempt for the given check, reusing a stale slot or appending a new one.
    private static final void addStateEntry(int nodeIndex, int lookaheadDepth) {
        boolean rev = TreeNode2.sentinel;
        Slot slot1 = entryfield2[nodeIndex];
        Slot slot;
        while (true) {
            if (slot1.position > lastPosition) {
                slot = slot1.next;
                if (rev) break;
                if (slot == null) {
                    slot1.next = slot = new Slot();
                    slot1 = slot;
                } else {
                    slot1 = slot1.next;
                    continue;
                }
            }

            slot1.position = lookaheadDepth + lastPosition - Registry.lookaheadDepth;
            slot1.frame = current;

            slot = slot1;
            break;
        }
        slot.count = lookaheadDepth;
    }

    // Moves the scan position one token on; true when that token is not of the given kind.
    private static final boolean advanceIfNotKind(int i) {
        boolean rev = TreeNode2.sentinel;
        if (rev) {
            return retrying;
        }
        if (scanToken == lastToken) {
            lookaheadDepth--;
            Frame2 frame = scanToken.next;
            if (frame == null) {
                frame = Context.newFrame();
                scanToken.next = frame;
            }
            scanToken = frame;
            lastToken = frame;
        } else {
            scanToken = scanToken.next;
        }
        if (retrying) {
            int j = 0;
            Frame2 frame1 = current;
            while (frame1 != null && frame1 != scanToken) {
                j++;
                frame1 = frame1.next;
            }
            if (frame1 != null)
                recordBranch(i, j);
        }
        return scanToken.kind != i;
    }

    public static final Container2 parseCommand() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 37:
                return parseCreateTable();

            case 36:
                return parseCreateIndex();

            case 26:
                return parseCreateView();

            case 32:
                return parseTableStatement();

            case 58:
                pushState(58);
                return parseBlock();

            case 70:
                return parseViewDefinition();

            case 47:
                return parseReferenceDefinition();

            case 79:
                return parseChoice();

            case 52:
                return parseRuleStatement();

            case 59:
                return parseRoutine();

            case 46:
                return parseSimpleRoutine();

            default:
                errorCounts[4] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }
    }

    public static final void parseQualifiedName(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Frame2 qualifier = null;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                qualifier = pushState(91);
                pushState(90);
                break;

            default:
                errorCounts[37] = lastPosition;
                break;
        }

        Frame2 frame2 = pushState(92);

        StringBuffer stringBuffer = new StringBuffer(30);

        if (!rev) {
            if (qualifier != null) {
                if (!qualifier.text.equals(defaultName)) {
                    stringBuffer.append(qualifier.text);
                    stringBuffer.append("");
                }
            }

            stringBuffer.append(frame2.text);

            vector.addElement(stringBuffer.toString());
        }
    }

    public static final void parseTableReference(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Frame2 nameToken = null;
        String str = "";
        Vector vector1 = new Vector(5);
        Vector vector2 = new Vector(5);
        EntryList entryList = new EntryList();

        pushState(71);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                nameToken = pushState(91);
                break;

            default:
                errorCounts[88] = lastPosition;
                break;
        }

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 39:
                pushState(39);
                pushState(86);
                parseQualifiedName(vector1);

                names:
                while (true) {
                    token = lookahead != -1 ? lookahead : peekNext();

                    switch (token) {
                        case 82:
                            break;

                        default:
                            errorCounts[89] = lastPosition;
                            if (!rev) break names;
                            break;
                    }
                    pushState(82);
                    parseQualifiedName(vector1);
                    if (rev) break;
                }

                pushState(87);
                if (rev)
                    errorCounts[90] = lastPosition;
                break;

            default:
                errorCounts[90] = lastPosition;
                break;
        }

        indexes:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 31:
                case 61:
                    break;

                default:
                    errorCounts[91] = lastPosition;
                    if (!rev) break indexes;
                    break;
            }
            parseIndex(vector2);
            if (rev) break;
        }

        if (!rev) {
            if (nameToken != null)
                str = nameToken.text;
        } else {
            str = nameToken.text;
        }
        entryList.setName(str);
        entryList.setNames(vector1);
        entryList.setValues(vector2);
        vector.addElement(entryList);
    }

    public static final String parseIdentifier() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;

        Frame2 s1 = pushState(91);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 86:
                parseStatementList();
                break;

            default:
                errorCounts[8] = lastPosition;
                break;
        }

        return s1.text;
    }

    public static final TreeNode2 parseViewDefinition() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Frame2 nameToken = null;
        Vector vector1 = new Vector(5);
        ListNode listNode1 = new ListNode();
        Frame2 aliasKeyword = null;

        Frame2 leadToken = pushState(70);
        Frame2 firstToken = pushState(20);

        int code = parseTypeCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[86] = lastPosition;
                break;
        }

        references:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 71:
                    break;

                default:
                    errorCounts[87] = lastPosition;
                    if (!rev) break references;
                    break;
            }
            parseTableReference(vector1);
            if (rev) break;
        }

        TreeNode2 treeNode = parseBlock();

        String text2 = labelToken.text;

        Frame2 optional = nameToken;
        if (!rev) {
            if (optional != null)
                listNode1.setAltName(nameToken.text);
            listNode1.setKind(code);
            listNode1.setItems(vector1);
            listNode1.setLabel(text2);
            listNode1.setNode(treeNode);

            treeNode.config.leadValue = decodeName(leadToken.special);
            treeNode.config.firstValue = decodeName(firstToken.special);
            treeNode.config.extraValue = decodeName(extraToken.special);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = decodeName(aliasKeyword.special);
        listNode1.config = treeNode.config;

        return listNode1;
    }

    public static final TreeNode2 parseReferenceDefinition() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Vector vector = new Vector(5);
        MapNode mapNode1 = new MapNode();

        Frame2 leadToken = pushState(47);
        Frame2 ownerKeyword = pushState(48);
        Frame2 ownerToken = pushState(75);
        Frame2 targetKeyword = pushState(49);
        Frame2 targetToken = pushState(75);
        Frame2 columnKeyword = pushState(50);
        Frame2 columnToken = pushState(75);
        Frame2 extraToken = pushState(67);
        Frame2 actionToken = pushState(75);

        pairs:
        while (true) {
            int token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 51:
                    break;

                default:
                    errorCounts[38] = lastPosition;
                    if (!rev) break pairs;
                    break;
            }
            readNamePair(vector);
            if (rev) break;
        }

        TreeNode2 treeNode = parseBlock();

        String owner = ownerToken.text;
        String target = targetToken.text;
        String column = columnToken.text;
        String action = actionToken.text;

        mapNode1.setOwner(owner);
        mapNode1.setTarget(target);
        mapNode1.setColumn(column);
        mapNode1.setAction(action);

        // The collected values come in name/value pairs.
        for (int i = 0; i < vector.size(); i += 2) {
            mapNode1.addEntry((String) vector.elementAt(i), (String) vector.elementAt(i + 1));
            if (rev) return mapNode1;
        }

        mapNode1.setNode(treeNode);

        treeNode.config.leadValue = decodeName(leadToken.special);
        treeNode.config.ownerValue = decodeName(ownerKeyword.special);
        treeNode.config.targetValue = decodeName(targetKeyword.special);
        treeNode.config.columnValue = decodeName(columnKeyword.special);
        treeNode.config.extraValue = decodeName(extraToken.special);

        mapNode1.config = treeNode.config;

        return mapNode1;
    }

    public static final void parseSortKey(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Frame2 nameToken = null;
        Frame2 textToken = null;

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 91:
                nameToken = pushState(91);
                break;

            case 92:
                textToken = pushState(92);
                break;

            default:
                errorCounts[29] = lastPosition;
                pushState(-1);
                throw new ParseException2();
        }

        pushState(83);
        long value = parseSignedLong();
        pushState(85);

        if (textToken != null) {
            vector.addElement(new SortKey(textToken.text, value));
            if (!rev) return;
        }
        vector.addElement(new SortKey(nameToken.text, value));
    }

    public static final void parseSortKeyList(Vector vector) throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Vector vector1 = new Vector(5);
        parseSortKey(vector1);

        keys:
        while (true) {
            int token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 82:
                    break;

                default:
                    errorCounts[28] = lastPosition;
                    if (!rev) break keys;
                    break;
            }
            pushState(82);
            parseSortKey(vector1);
            if (rev) break;
        }

        for (int i = 0; i < vector1.size(); i++) {
            String key = ((SortKey) vector1.elementAt(i)).getName();
            long value = ((SortKey) vector1.elementAt(i)).getValue();
            vector.addElement(key);
            vector.addElement(new Long(value));
            if (rev) break;
        }
    }

    // The next token must carry the expected text before it is consumed as kind 92.
    public static final void expectEmptyName() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;

        int i = advanceNodes(1).text.equals(decryptString("")) ? 1 : 0;

        if (!rev) {
            if (i == 0) {
                pushState(-1);
                throw new ParseException2();
            }
            i = 92;
        }

        pushState(i);
    }

    public static final TreeNode2 parseCreateTable() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Vector vector = new Vector(5);
        Frame2 nameToken = null;
        TypedNode typedNode = new TypedNode();
        Frame2 aliasKeyword = null;
        Frame2 lead = pushState(37);
        Frame2 qualifierToken = pushState(38);
        pushState(86);
        parseQualifiedName(vector);

        int token;
        names:
        while (true) {
            token = lookahead != -1 ? lookahead : peekNext();

            switch (token) {
                case 82:
                    break;

                default:
                    errorCounts[96] = lastPosition;
                    if (!rev) break names;
                    break;
            }
            pushState(82);
            parseQualifiedName(vector);
            if (rev) break;
        }

        pushState(87);
        Frame2 firstToken = pushState(20);

        int code = parseTypeCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[97] = lastPosition;
                break;
        }

        TreeNode2 treeNode = parseBlock();

        String s13 = labelToken.text;
        Frame2 optional = nameToken;

        if (!rev) {
            if (optional != null)
                typedNode.setAltName(nameToken.text);
            typedNode.setLabel(s13);
            typedNode.setCode(code);
            typedNode.setOptions(vector);
            typedNode.setNode(treeNode);

            treeNode.config.leadValue = decodeName(lead.special);
            treeNode.config.qualifier = decodeName(qualifierToken.special);
            treeNode.config.firstValue = decodeName(firstToken.special);
            treeNode.config.extraValue = decodeName(extraToken.special);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = decodeName(aliasKeyword.special);
        typedNode.config = treeNode.config;

        return typedNode;
    }

    public static final TreeNode2 parseCreateIndex() throws ParseException2 {
        boolean rev = TreeNode2.sentinel;
        Vector vector = new Vector(5);
        Frame2 nameToken = null;
        TextNode textNode = new TextNode();
        Frame2 aliasKeyword = null;
        Frame2 qualifierToken = null;

        Frame2 lead = pushState(36);

        int token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 60:
                qualifierToken = pushState(60);
                pushState(86);
                parseQualifiedName(vector);

                names:
                while (true) {
                    token = lookahead != -1 ? lookahead : peekNext();

                    switch (token) {
                        case 82:
                            break;

                        default:
                            errorCounts[98] = lastPosition;
                            if (!rev) break names;
                            break;
                    }
                    pushState(82);
                    parseQualifiedName(vector);
                    if (rev) break;
                }

                pushState(87);
                break;

            default:
                errorCounts[99] = lastPosition;
                break;
        }

        Frame2 firstToken = pushState(20);

        int code = parseTypeCode();

        Frame2 extraToken = pushState(67);
        Frame2 labelToken = pushState(75);

        token = lookahead;
        if (!rev && token == -1)
            token = peekNext();

        switch (token) {
            case 44:
                aliasKeyword = pushState(44);
                nameToken = pushState(75);
                break;

            default:
                errorCounts[100] = lastPosition;
                break;
        }

        TreeNode2 treeNode = parseBlock();

        textNode.setLabel(labelToken.text);
        textNode.setOptions(vector);
        textNode.setCode(code);

        Frame2 optional = nameToken;
        if (!rev) {
            if (optional != null)
                textNode.setAltName(nameToken.text);
            textNode.setNode(treeNode);
            treeNode.config.leadValue = decodeName(lead.special);
            optional = qualifierToken;
        }

        if (!rev) {
            if (optional != null)
                treeNode.config.qualifier = decodeName(qualifierToken.special);
            treeNode.config.firstValue = decodeName(firstToken.special);
            treeNode.config.extraValue = decodeName(extraToken.special);
            optional = aliasKeyword;
        }

        if (optional != null)
            treeNode.config.altValue = decodeName(aliasKeyword.special);
        textNode.config = treeNode.config;

        return textNode;
    }
    
    public static final long parseLongLiteral() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : peekNext();
        }
        switch (kind) {
            // decimal literal
            case 76:
                {
                    pushState(76);
                    return Long.parseLong(current.text);
                }
            // hexadecimal literal
            case 77:
                {
                    pushState(77);
                    String text = current.text;
                    int length = text.length();
                    String digits = text;
                    if (!sentinel) {
                        String source;
                        int index;
                        if (digits.startsWith("")) {
                            source = text;
                            index = length - 2;
                            if (!sentinel) {
                                if (source.charAt(index) == '\'') {
                                    text = text.substring(1, length - 2);
                                    if (!sentinel) {
                                        return Long.parseLong(text, 16);
                                    }
                                }
                                source = text;
                                index = 0;
                            }
                        } else {
                            source = text;
                            index = 0;
                        }
                        digits = source.substring(index, length - 1);
                    }
                    text = digits;
                    return Long.parseLong(text, 16);
                }
            // binary literal
            case 78:
                {
                    pushState(78);
                    String text = current.text;
                    return Long.parseLong(text.substring(1, text.length() - 2), 2);
                }
            default:
                {
                    errorCounts[23] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                }
        }
    }
    
    public static final TreeNode2 parseRoutine() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Vector parameters = new Vector<>(5);
        String label = Container2.DEFAULT_NAME;
        ArrayNode routine = new ArrayNode();
        Frame2 labelToken = null;
        Frame2 optionToken = null;
        Frame2 keywordToken = pushState(59);
        Frame2 secondKeywordToken = pushState(60);
        pushState(86);
        parseQualifiedName(parameters);
        parameterLoop: do {
            switch (lookahead != -1 ? lookahead : peekNext()) {
                case 82:
                    break;
                default:
                    errorCounts[35] = lastPosition;
                    if (sentinel) {
                        break;
                    }
                    break parameterLoop;
            }
            pushState(82);
            parseQualifiedName(parameters);
        } while (!sentinel);
        pushState(87);
        Frame2 nameKeywordToken = pushState(20);
        int type = parseTypeCode();
        Frame2 typeToken = pushState(67);
        Frame2 nameToken = pushState(75);
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : peekNext();
        }
        switch (kind) {
            case 44:
                optionToken = pushState(44);
                labelToken = pushState(75);
                break;
            default:
                errorCounts[36] = lastPosition;
                break;
        }
        TreeNode2 body = parseBlock();
        String name = nameToken.text;
        Frame2 pending = labelToken;
        if (!sentinel) {
            if (pending != null) {
                label = labelToken.text;
            }
            routine.setType(type);
            routine.setLabel(name);
            routine.setAltName(label);
            routine.setParameters(parameters);
            routine.setBody(body);
            body.config.keyword = decodeName(keywordToken.special);
            body.config.secondKeyword = decodeName(secondKeywordToken.special);
            body.config.name = decodeName(nameKeywordToken.special);
            body.config.type = decodeName(typeToken.special);
            if (sentinel) {
                return routine;
            }
            pending = optionToken;
        }
        if (pending != null) {
            body.config.option = decodeName(optionToken.special);
        }
        routine.config = body.config;
        return routine;
    }
    
    public static final TreeNode2 parseKeywordBlock() throws ParseException2 {
        pushState(58);
        return parseBlock();
    }
    
    public static final TreeNode2 parseBlock() throws ParseException2 {
        Frame2 openToken = pushState(79);
        TreeNode2 block = parseStatementList();
        block.config.body = decodeName(openToken.special);
        return block;
    }
    
    public static final TreeNode2 parseSimpleRoutine() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        String label = Container2.DEFAULT_NAME;
        BlankNode routine = new BlankNode();
        Frame2 labelToken = null;
        Frame2 optionToken = null;
        Frame2 keywordToken = pushState(46);
        Frame2 nameKeywordToken = pushState(20);
        int type = parseTypeCode();
        Frame2 typeToken = pushState(67);
        Frame2 nameToken = pushState(75);
        int kind = lookahead;
        if (!sentinel) {
            kind = kind != -1 ? lookahead : peekNext();
        }
        switch (kind) {
            case 44:
                optionToken = pushState(44);
                labelToken = pushState(75);
                break;
            default:
                errorCounts[39] = lastPosition;
                break;
        }
        TreeNode2 body = parseBlock();
        String name = nameToken.text;
        Frame2 pending = labelToken;
        if (!sentinel) {
            if (pending != null) {
                label = labelToken.text;
            }
            routine.setType(type);
            routine.setLabel(name);
            routine.setAltName(label);
            routine.setBody(body);
            body.config.keyword = decodeName(keywordToken.special);
            body.config.name = decodeName(nameKeywordToken.special);
            body.config.type = decodeName(typeToken.special);
            if (sentinel) {
                return routine;
            }
            pending = optionToken;
        }
        if (pending != null) {
            body.config.option = decodeName(optionToken.special);
        }
        routine.config = body.config;
        return routine;
    }
    
    public static final TreeNode2 parseRuleStatement() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        Node2 node = new Node2();
        String label = Container2.DEFAULT_NAME;
        String note = Container2.DEFAULT_NAME;
        String qualifier = Container2.DEFAULT_NAME;
        Frame2 flagToken = null;
        Frame2 optionToken = null;
        Frame2 typeToken = null;
        Frame2 qualifierKeywordToken = null;
        Frame2 noteToken = null;
        Frame2 labelToken = null;
        Frame2 qualifierToken = null;
        Frame2 parenToken = null;
        int ahead = scanAlt2(100) ? 1 : 0;
        if (!sentinel) {
            if (ahead != 0) {
                Frame2 keywordToken = pushState(52);
                Frame2 headerToken = pushState(72);
                Container2 container = parseTerm();
                int kind = lookahead;
                if (!sentinel) {
                    kind = kind != -1 ? lookahead : peekNext();
                }
                switch (kind) {
                    case 63:
                        qualifierKeywordToken = pushState(63);
                        qualifierToken = pushState(75);
                        break;
                    default:
                        errorCounts[49] = lastPosition;
                        break;
                }
                int modeKind = lookahead;
                if (!sentinel) {
                    modeKind = modeKind != -1 ? lookahead : peekNext();
                }
                Frame2 modeToken;
                modeSelected: {
                    modeMissing: {
                        switch (modeKind) {
                            case 21:
                                modeToken = pushState(21);
                                if (sentinel) {
                                    break;
                                }
                                break modeSelected;
                            case 22:
                                break;
                            default:
                                break modeMissing;
                        }
                        modeToken = pushState(22);
                        if (!sentinel) {
                            break modeSelected;
                        }
                    }
                    errorCounts[50] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                }
                int dataType = parseDataType();
                Frame2 nameKeywordToken = pushState(20);
                int choice = scanAlt3(1) ? 1 : 0;
                int size;
                sizeParsed: {
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseKeywordValue();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = scanAlt4(1) ? 1 : 0;
                    }
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseTypeCode();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = -1;
                    }
                    pushState(choice);
                    throw new ParseException2();
                }
                optionLoop: do {
                    switch (lookahead != -1 ? lookahead : peekNext()) {
                        case 42:
                        case 44:
                        case 67:
                            break;
                        default:
                            errorCounts[51] = lastPosition;
                            if (sentinel) {
                                break;
                            }
                            break optionLoop;
                    }
                    int optionKind = lookahead;
                    if (!sentinel) {
                        optionKind = optionKind != -1 ? lookahead : peekNext();
                    }
                    optionFailed: {
                        flagOption: {
                            switch (optionKind) {
                                case 42:
                                    break flagOption;
                                case 44:
                                    break;
                                case 67:
                                    typeToken = pushState(67);
                                    labelToken = pushState(75);
                                    if (sentinel) {
                                        break;
                                    }
                                    continue;
                                default:
                                    break optionFailed;
                            }
                            optionToken = pushState(44);
                            noteToken = pushState(75);
                            if (!sentinel) {
                                continue;
                            }
                        }
                        flagToken = pushState(42);
                        if (!sentinel) {
                            if (scanAlt5(2)) {
                                parenToken = pushState(86);
                            }
                            parseValue(node);
                        }
                        Frame2 pending = parenToken;
                        if (!sentinel) {
                            if (pending == null) {
                                continue;
                            }
                            pending = pushState(87);
                        }
                        if (!sentinel) {
                            continue;
                        }
                    }
                    errorCounts[52] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                } while (!sentinel);
                TreeNode2 body = parseBlock();
                Frame2 pending = qualifierToken;
                if (!sentinel) {
                    if (pending != null) {
                        qualifier = qualifierToken.text;
                    }
                    pending = labelToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        label = labelToken.text;
                    }
                    pending = noteToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        note = noteToken.text;
                    }
                    node.setLabel(qualifier);
                    node.setKind(size);
                    node.setDelegate(container);
                    node.setDepth(dataType);
                    node.setTitle(label);
                    node.setPath(note);
                    node.setBody(body);
                    body.config.keyword = decodeName(keywordToken.special);
                    body.config.header = decodeName(headerToken.special);
                    body.config.mode = decodeName(modeToken.special);
                    body.config.name = decodeName(nameKeywordToken.special);
                    pending = typeToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.config.type = decodeName(typeToken.special);
                    }
                    pending = flagToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.config.flag = decodeName(flagToken.special);
                    }
                    pending = optionToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        body.config.option = decodeName(optionToken.special);
                    }
                    pending = qualifierKeywordToken;
                }
                if (pending != null) {
                    body.config.qualifier = decodeName(qualifierKeywordToken.special);
                }
                node.config = body.config;
                return node;
            }
            ahead = scanAlt6(200) ? 1 : 0;
        }
        if (!sentinel) {
            if (ahead != 0) {
                Frame2 keywordToken = pushState(52);
                Frame2 headerToken = pushState(72);
                pushState(56);
                int kind = lookahead;
                if (!sentinel) {
                    kind = kind != -1 ? lookahead : peekNext();
                }
                Frame2 sourceToken;
                sourceSelected: {
                    sourceMissing: {
                        switch (kind) {
                            case 91:
                                break;
                            case 92:
                                sourceToken = pushState(92);
                                if (sentinel) {
                                    break;
                                }
                                break sourceSelected;
                            default:
                                break sourceMissing;
                        }
                        sourceToken = pushState(91);
                        if (!sentinel) {
                            break sourceSelected;
                        }
                    }
                    errorCounts[53] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                }
                int modeKind = lookahead;
                if (!sentinel) {
                    modeKind = modeKind != -1 ? lookahead : peekNext();
                }
                Frame2 modeToken;
                modeSelected: {
                    modeMissing: {
                        switch (modeKind) {
                            case 21:
                                modeToken = pushState(21);
                                if (sentinel) {
                                    break;
                                }
                                break modeSelected;
                            case 22:
                                break;
                            default:
                                break modeMissing;
                        }
                        modeToken = pushState(22);
                        if (!sentinel) {
                            break modeSelected;
                        }
                    }
                    errorCounts[54] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                }
                parseDataType();
                Frame2 nameKeywordToken = pushState(20);
                int choice = scanAlt7(1) ? 1 : 0;
                int size;
                sizeParsed: {
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseKeywordValue();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = scanAlt8(1) ? 1 : 0;
                    }
                    if (!sentinel) {
                        if (choice != 0) {
                            size = parseTypeCode();
                            if (!sentinel) {
                                break sizeParsed;
                            }
                        }
                        choice = -1;
                    }
                    pushState(choice);
                    throw new ParseException2();
                }
                int typeKind = lookahead;
                if (!sentinel) {
                    typeKind = typeKind != -1 ? lookahead : peekNext();
                }
                switch (typeKind) {
                    case 67:
                        typeToken = pushState(67);
                        labelToken = pushState(75);
                        break;
                    default:
                        errorCounts[55] = lastPosition;
                        break;
                }
                int optionKind = lookahead;
                if (!sentinel) {
                    optionKind = optionKind != -1 ? lookahead : peekNext();
                }
                switch (optionKind) {
                    case 44:
                        optionToken = pushState(44);
                        noteToken = pushState(75);
                        break;
                    default:
                        errorCounts[56] = lastPosition;
                        break;
                }
                TreeNode2 body = parseBlock();
                String sourceName = sourceToken.text;
                Frame2 pending = labelToken;
                if (!sentinel) {
                    if (pending != null) {
                        label = labelToken.text;
                    }
                    pending = noteToken;
                }
                if (!sentinel) {
                    if (pending != null) {
                        pending = noteToken;
                        note = pending.text;
                    }
                } else {
                    note = pending.text;
                }
                node.setKind(size);
                node.setDepth(((Integer) codeNumbers.get("not-accessible")).intValue());
                node.setTitle(label);
                node.setPath(note);
                node.setAlias(sourceName);
                commentsSet: {
                    NodeConfig comments;
                    String text;
                    if (!sentinel) {
                        registered: {
                            if (!labelRules.containsKey(sourceName)) {
                                Hashtable blocks = blockTable;
                                String key = sourceName;
                                if (!sentinel) {
                                    if (blocks.containsKey(key)) {
                                        break registered;
                                    }
                                    blocks = blockTable;
                                    key = sourceName;
                                }
                                blocks.put(key, new Summary());
                            }
                        }
                        node.setBody(body);
                        body.config.keyword = decodeName(keywordToken.special);
                        body.config.header = decodeName(headerToken.special);
                        body.config.mode = decodeName(modeToken.special);
                        comments = body.config;
                        text = decodeName(nameKeywordToken.special);
                        if (sentinel) {
                            comments.type = text;
                            break commentsSet;
                        }
                        comments.name = text;
                    }
                    if (typeToken != null) {
                        comments = body.config;
                        text = decodeName(typeToken.special);
                        comments.type = text;
                    }
                }
                if (flagToken != null) {
                    body.config.flag = decodeName(flagToken.special);
                }
                if (optionToken != null) {
                    body.config.option = decodeName(optionToken.special);
                }
                if (qualifierKeywordToken != null) {
                    body.config.qualifier = decodeName(qualifierKeywordToken.special);
                }
                node.config = body.config;
                return node;
            }
            ahead = lookahead;
        }
        if (!sentinel) {
            ahead = ahead != -1 ? lookahead : peekNext();
        }
        switch (ahead) {
            case 52:
                {
                    Frame2 keywordToken = pushState(52);
                    Frame2 headerToken = pushState(72);
                    int kind = lookahead;
                    if (!sentinel) {
                        kind = kind != -1 ? lookahead : peekNext();
                    }
                    Frame2 targetToken;
                    targetSelected: {
                        targetMissing: {
                            switch (kind) {
                                case 91:
                                    break;
                                case 92:
                                    targetToken = pushState(92);
                                    if (sentinel) {
                                        break;
                                    }
                                    break targetSelected;
                                default:
                                    break targetMissing;
                            }
                            targetToken = pushState(91);
                            if (!sentinel) {
                                break targetSelected;
                            }
                        }
                        errorCounts[57] = lastPosition;
                        pushState(-1);
                        throw new ParseException2();
                    }
                    int modeKind = lookahead;
                    if (!sentinel) {
                        modeKind = modeKind != -1 ? lookahead : peekNext();
                    }
                    Frame2 modeToken;
                    modeSelected: {
                        modeMissing: {
                            switch (modeKind) {
                                case 21:
                                    modeToken = pushState(21);
                                    if (sentinel) {
                                        break;
                                    }
                                    break modeSelected;
                                case 22:
                                    break;
                                default:
                                    break modeMissing;
                            }
                            modeToken = pushState(22);
                            if (!sentinel) {
                                break modeSelected;
                            }
                        }
                        errorCounts[58] = lastPosition;
                        pushState(-1);
                        throw new ParseException2();
                    }
                    parseDataType();
                    Frame2 nameKeywordToken = pushState(20);
                    int choice = scanAlt9(1) ? 1 : 0;
                    int size;
                    sizeParsed: {
                        if (!sentinel) {
                            if (choice != 0) {
                                size = parseKeywordValue();
                                if (!sentinel) {
                                    break sizeParsed;
                                }
                            }
                            choice = scanAlt10(1) ? 1 : 0;
                        }
                        if (!sentinel) {
                            if (choice != 0) {
                                size = parseTypeCode();
                                if (!sentinel) {
                                    break sizeParsed;
                                }
                            }
                            choice = -1;
                        }
                        pushState(choice);
                        throw new ParseException2();
                    }
                    int typeKind = lookahead;
                    if (!sentinel) {
                        typeKind = typeKind != -1 ? lookahead : peekNext();
                    }
                    switch (typeKind) {
                        case 67:
                            typeToken = pushState(67);
                            labelToken = pushState(75);
                            break;
                        default:
                            errorCounts[59] = lastPosition;
                            break;
                    }
                    int optionKind = lookahead;
                    if (!sentinel) {
                        optionKind = optionKind != -1 ? lookahead : peekNext();
                    }
                    switch (optionKind) {
                        case 44:
                            optionToken = pushState(44);
                            noteToken = pushState(75);
                            break;
                        default:
                            errorCounts[60] = lastPosition;
                            break;
                    }
                    parseBody(node);
                    TreeNode2 body = parseBlock();
                    String targetName = targetToken.text;
                    Frame2 pending = labelToken;
                    if (!sentinel) {
                        if (pending != null) {
                            label = labelToken.text;
                        }
                        pending = noteToken;
                    }
                    if (!sentinel) {
                        if (pending != null) {
                            pending = noteToken;
                            note = pending.text;
                        }
                    } else {
                        note = pending.text;
                    }
                    node.setKind(size);
                    node.setDepth(((Integer) codeNumbers.get("not-accessible")).intValue());
                    node.setTitle(label);
                    node.setPath(note);
                    // a row is known by its INDEX (or AUGMENTS); only a table names its SEQUENCE
                    node.setBody(body);
                    commentsSet: {
                        NodeConfig comments;
                        String text;
                        if (!sentinel) {
                            registered: {
                                if (!labelRules.containsKey(targetName)) {
                                    Hashtable blocks = blockTable;
                                    String key = targetName;
                                    if (!sentinel) {
                                        if (blocks.containsKey(key)) {
                                            break registered;
                                        }
                                        blocks = blockTable;
                                        key = targetName;
                                    }
                                    blocks.put(key, new Summary());
                                }
                            }
                            body.config.keyword = decodeName(keywordToken.special);
                            body.config.header = decodeName(headerToken.special);
                            body.config.mode = decodeName(modeToken.special);
                            comments = body.config;
                            text = decodeName(nameKeywordToken.special);
                            if (sentinel) {
                                comments.type = text;
                                break commentsSet;
                            }
                            comments.name = text;
                        }
                        if (typeToken != null) {
                            comments = body.config;
                            text = decodeName(typeToken.special);
                            comments.type = text;
                        }
                    }
                    if (flagToken != null) {
                        body.config.flag = decodeName(flagToken.special);
                    }
                    if (optionToken != null) {
                        body.config.option = decodeName(optionToken.special);
                    }
                    if (qualifierKeywordToken != null) {
                        body.config.qualifier = decodeName(qualifierKeywordToken.special);
                    }
                    node.config = body.config;
                    return node;
                }
            default:
                {
                    errorCounts[61] = lastPosition;
                    pushState(-1);
                    throw new ParseException2();
                }
        }
    }
    
    public static final int parseTypeCode() throws ParseException2 {
        boolean sentinel = TreeNode2.sentinel;
        try {
            int matched = advanceNodes(1).text.equals("current") ? 1 : 0;
            if (!sentinel) {
                if (matched == 0) {
                    matched = advanceNodes(1).text.equals("deprecated") ? 1 : 0;
                    if (sentinel) {
                        return matched;
                    }
                    if (matched == 0) {
                        matched = advanceNodes(1).text.equals("obsolete") ? 1 : 0;
                        if (sentinel) {
                            return matched;
                        }
                        if (matched == 0) {
                            pushState(-1);
                            throw new ParseException2();
                        }
                    }
                }
                pushState(92);
                matched = (Integer) kindNumbers.get(current.text);
            }
            return matched;
        } catch (ParseException2 e) {
            throw new ParseException2(new StringBuffer()
                    .append(decryptString(""))
                    .append(advanceNodes(1).text).append(decryptString("")).append(current.line)
                    .append(decryptString("")).append(current.column)
                    .append(decryptString("")).toString());
        }
    }
    
    public static final TreeNode2 parseStatementList() throws ParseException2 {
        Stack statements = new Stack<>();
        pushState(86);
        parseStatements(statements);
        parseClosingStatements(statements);
        pushState(87);
        return buildChain(statements);
    }
    
    static void process() throws ParseException2, IOException {
        boolean sentinel = TreeNode2.sentinel;
        parseHeader();
        parseDocument();
        verifyDefinitions();
        writeOutput();
        errors.addElement(defaultName);
        Enumeration keys = attributeTable.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Vector target = warnings;
            String value = key;
            if (!sentinel) {
                if (!target.contains(value)) {
                    target = warnings;
                    value = key;
                    target.addElement(value);
                }
            } else {
                target.addElement(value);
            }
            if (sentinel) {
                break;
            }
        }
    }


  /**
   *
   * Start parsing passed InputStream; the stream is only re-initialised when the previous parse consumed all input.
   *
   ***/
  public synchronized static void loadStream(InputStream inputStream, Vector vector) throws ParseException2, IOException
  {

    try {
      if (!enabled) {

        if (jj_input_stream == null)
          jj_input_stream = new BufferedStreamReader(inputStream, 1, 1);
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

      if (i > 0)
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
    if ((index = path.lastIndexOf("/")) == -1) {

      baseDir = decryptString("");

    } else baseDir = path.substring(0, index + 1);

    InputStream inputStream = new FileInputStream(path);
    if (jj_input_stream == null)
      jj_input_stream = new BufferedStreamReader(inputStream, 1, 1);

    reInit(inputStream);

    debugFlag = true;
    loadIncludes(checkErrors);

    print();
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
    int i = currentFile.lastIndexOf("/");
    if (i == -1)
      baseDir = decryptString("");
    else
      baseDir = currentFile.substring(0, i + 1);

    InputStream inputStream = url.openStream();
    if (jj_input_stream == null)
      jj_input_stream = new BufferedStreamReader(inputStream, 1, 1);

    reInit(inputStream);

    debugFlag = true;
    loadIncludes(false);
    print();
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
      process();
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
      if (i > 0)
        s1 = s1.substring(0, i);

      throw new ParseException2(decryptString("") + currentFile + " " + s1);
    }

    Vector vector = null; //use a vector to add class names
    String s2;
    while ((advanceNodes(1).kind != 0)) {

      try {
        resetState();
        process();

        if (vector == null)
          vector = new Vector();
        vector.addElement(defaultName);

      } catch (ParseException2 ex2) {
        debugFlag = false;
        s2 = ex2.getMessage();
        int j = s2.indexOf(decryptString(""));
        if (j > 0) {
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

      long l1 = parseSignedLong();
      pushState(89);
      long l2 = parseSignedLong();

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

      long l1 = parseSignedLong();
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
    choiceTable = new Hashtable(5);
    aliasTable2 = new Hashtable(5);
    table = new Hashtable(5);
    aliasCache = new Hashtable(5);

    attributeTable = new Hashtable(5);
    labelRules = new Hashtable(5);
    blockTable = new Hashtable(5);
    constantTable = new Hashtable(5);

    warnings = new Vector(1);
    errors = new Vector(1);
    defaultName = null;

    names2 = new Vector(3);
    buffer = new StringBuffer(decryptString(""));

    TreeNode2 treenode;

    treenode = TreeNode2.create(null, "ccitt", 0);
    symbolTable.put("ccitt", treenode);
    symbolsById.put(new Integer(0), treenode);

    treenode = TreeNode2.create(null, "iso", 1);
    symbolTable.put("iso", treenode);
    symbolsById.put(new Integer(1), treenode);

    treenode = TreeNode2.create(null, "joint-iso-ccitt", 2);
    symbolTable.put("joint-iso-ccitt", treenode);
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
          "INTEGER", "OCTET STRING", "OBJECT IDENTIFIER",
              "NetworkAddress", "IpAddress"};

      for (int k = 0; k < defaultSymbols.length; k++) {
        flag = pendingTable.containsKey(defaultSymbols[k]);
        if (flag)
          pendingTable.remove(defaultSymbols[k]);
      }
    }
    flag = false;

    for (Enumeration enumeration = attributeTable.keys(); enumeration.hasMoreElements();) {

      String s1 = (String) enumeration.nextElement();
      Vector vector = (Vector) attributeTable.get(s1);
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
        attributeTable.remove(s1);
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

    if (aliasTable2.size() > 0)
      throw new ParseException2(decryptString("") + joinKeys(aliasTable2));
    if (blockTable.size() > 0)
      throw new ParseException2(decryptString("") + joinKeys(blockTable));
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
          nullnode.setConstraint(constraint);
          attribute.setConstraint(constraint);
        }
        nullnode.setKind(96);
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

          nullnode.setConstraint(constraint);
          attribute.setConstraint(constraint);

        }
        nullnode.setKind(96);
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

    /**
     * Tries kind 91, then kind 90, and returns on the first true result. With TreeNode2.sentinel
     * set, only the first test runs and its result is returned. The helpers below follow the same
     * pattern.
     */
    private static final boolean isRepeatable() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(91);
        if (!victim) {
            if (matched) {
                return true;
            }
            // Once lookaheadDepth is zero and scanToken has reached lastToken, scanning stops with false instead
            // of trying further alternatives.
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(90);
        }
        return matched;
    }

    private static final boolean scanLoop() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean matched = tryClauseThree();
        if (!victim) {
            // optional leading clause
            if (matched) {
                // A true result rewinds scanToken to where the clause began, so the next test
                // starts from the same token.
                scanToken = saved;
            } else if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (advanceIfNotKind(76)) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
        }
        // repeated trailing clause
        while (true) {
            saved = scanToken;
            if (tryClauseFour()) {
                scanToken = saved;
                break;
            }
            if (victim || lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
        }
        return false;
    }

    private static final boolean isOptional() {
        return advanceIfNotKind(76);
    }

    private static final boolean isChoice() {
        return tryClauseFive();
    }

    private static final boolean isGroupRepeat() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(92);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (advanceIfNotKind(90)) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(92);
        }
        return matched;
    }

    private static final boolean isAnchored() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean matched = tryClauseSix();
        if (!victim) {
            if (matched) {
                scanToken = saved;
            } else if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(92);
        }
        return matched;
    }

    private static final boolean skipPrefix() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(86);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
        }
        Frame2 saved = scanToken;
        matched = tryLoopClause();
        if (!victim) {
            if (matched) {
                scanToken = saved;
            } else if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(87);
        }
        return matched;
    }

    private static final boolean isSimple() {
        return advanceIfNotKind(86);
    }

    private static final boolean matchSequence() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean matched = tryClauseSeven();
        if (!victim) {
            // either alternative, then token 12
            if (matched) {
                // scanToken is rewound before the second alternative, so both alternatives are
                // tried from the same token.
                scanToken = saved;
                if (tryClauseEight()) {
                    return true;
                }
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(12);
        }
        return matched;
    }

    private static final boolean matchAlternation() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean matched = tryClauseNine();
        if (!victim) {
            // either alternative, then token 13
            if (matched) {
                scanToken = saved;
                if (tryClauseTen()) {
                    return true;
                }
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(13);
        }
        return matched;
    }

    private static final boolean matchGroup() {
        boolean victim = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        boolean matched = checkFlag5Alt();
        if (!victim) {
            if (matched) {
                scanToken = saved;
                if (checkFlag14Alt()) {
                    return true;
                }
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return checkDtChain();
        }
        return matched;
    }

    private static final boolean matchRange() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(83);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (advanceIfNotKind(65)) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (advanceIfNotKind(83)) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (checkDwChain()) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
        }
        // repeat until the clause no longer matches
        while (true) {
            Frame2 saved = scanToken;
            if (checkFlag84Primary()) {
                scanToken = saved;
                break;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            // With TreeNode2.sentinel set, the loop runs at most once.
            if (victim) {
                break;
            }
        }
        matched = advanceIfNotKind(85);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(85);
        }
        return matched;
    }

    private static final boolean isLiteral() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(16);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(86);
        }
        return matched;
    }

    private static final boolean isClass() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(16);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return advanceIfNotKind(83);
        }
        return matched;
    }

    private static final boolean isCount() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = checkCpChain();
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            if (advanceIfNotKind(89)) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return checkCpChain();
        }
        return matched;
    }

    private static final boolean isStart() {
        return checkCsChain();
    }

    private static final boolean isEscape() {
        boolean victim = TreeNode2.sentinel;
        boolean matched = advanceIfNotKind(79);
        if (!victim) {
            if (matched) {
                return true;
            }
            if (lookaheadDepth == 0 && scanToken == lastToken) {
                return false;
            }
            return checkCuChain();
        }
        return matched;
    }

    // Records the token kind seen at a lookahead position and stores each
    // distinct sequence of saved kinds once.
    private static void recordBranch(int kind, int index) {
        boolean victim = TreeNode2.sentinel;
        if (victim) {
            if (index == 100) {
                lastTokens[endPosition++] = kind;
            }
            Enumeration entries = expectedEntries.elements();
            if (entries.hasMoreElements() && ((int[]) entries.nextElement()).length != 0) {
                lastTokens[(endPosition = index) - 1] = kind;
            }
            return;
        }
        // Outside sentinel mode, indexes of 100 or more are ignored.
        if (index >= 100) {
            return;
        }
        // An index one past the current callCounter extends the sequence in place and records nothing
        // yet.
        if (index == endPosition + 1) {
            lastTokens[endPosition++] = kind;
            return;
        }
        if (endPosition == 0) {
            return;
        }
        // Fresh copy of the first endPosition kinds. It joins expectedEntries only if no entry of the same
        // length holds the same kinds, so each call searches every stored sequence.
        expectedEntry = new int[endPosition];
        for (int i = 0; i < endPosition; i++) {
            expectedEntry[i] = lastTokens[i];
        }
        boolean exists = false;
        Enumeration entries = expectedEntries.elements();
        while (entries.hasMoreElements()) {
            int[] entry = (int[]) entries.nextElement();
            if (entry.length == expectedEntry.length) {
                exists = true;
                for (int i = 0; i < expectedEntry.length; i++) {
                    if (entry[i] != expectedEntry[i]) {
                        exists = false;
                        break;
                    }
                }
                if (exists) {
                    break;
                }
            }
        }
        if (!exists) {
            expectedEntries.addElement(expectedEntry);
        }
        // Truncates the sequence to index entries and overwrites the last one. Example: endPosition 3
        // holding [5, 7, 9], then index 2 with kind 4, first stores [5, 7, 9] and leaves endPosition at
        // 2 holding [5, 4]. With index 0 the sequence is stored and endPosition is left as it is.
        if (index != 0) {
            lastTokens[(endPosition = index) - 1] = kind;
        }
    }

    // Consumes the next token, which must be of the given kind; every 100 calls
    // stale lookahead entryfield2 are cleared.
    private static final Frame2 pushState(int kind) throws ParseException2 {
        boolean victim = TreeNode2.sentinel;
        Frame2 oldToken = current;
        Frame2 next = current.next;
        // A missing next token is created once and linked, so later peeks and consumes see the
        // same token.
        if (!victim && next == null) {
            next = Context.newFrame();
            current.next = next;
        }
        current = next;
        // Drops the kind cached by peekNext, since current has moved.
        lookahead = -1;
        int actual = current.kind;
        if (!victim) {
            if (actual == kind) {
                lastPosition++;
                // callCounter resets only once it passes 100, so the sweep runs on every 101st
                // successful consume. Each slot chain is walked, and entryfield2 whose position is
                // behind lastPosition lose their owner.
                if (++callCounter > 100) {
                    callCounter = 0;
                    for (int i = 0; i < entryfield2.length; i++) {
                        Slot slot = entryfield2[i];
                        while (slot != null) {
                            if (slot.position < lastPosition) {
                                slot.frame = null;
                            }
                            slot = slot.next;
                        }
                    }
                }
                return current;
            }
            // On a mismatch the token is not consumed. current goes back, and the expected
            // kind, not the one found, is stored in expectedKind before the exception is built.
            current = oldToken;
            actual = kind;
        }
        // With TreeNode2.sentinel set, expectedKind receives the kind of the token reached, whether or
        // not it matched.
        expectedKind = actual;
        throw buildChoice();
    }

    // Returns the kind of the next token, fetching it if needed.
    private static final int peekNext() {
        Frame2 next = current.next;
        nextToken = next;
        if (!TreeNode2.sentinel && next == null) {
            current.next = Context.newFrame();
            // The kind is cached in lookahead until pushState resets it to -1.
            return lookahead = current.next.kind;
        }
        return lookahead = next.kind;
    }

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
              vector.addElement(new Integer(node.getKind()));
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

    public void setConstraint(Constraint constraint)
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
      RangeFilter nullNode = new RangeFilter();
      NullNode scalarNode = new NullNode();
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
              nullNode.setConstraint(new Constraint(vector, vector1, vector2));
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
                  NullNode target = scalarNode;
                  if (!z)
                  {
                    target.setConstraint(constraint);
                    if (frames[0] != null)
                    {
                      scalarNode.setKind(96);
                      if (!z)
                        return scalarNode;
                    }
                    target = scalarNode;
                  }
                  target.setKind(98);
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
                    scalarNode.setKind(96);
                    if (!z)
                      return scalarNode;
                  }
                  scalarNode.setKind(98);
                  return scalarNode;
                }

              case 6:
                {
                  pushState(6);
                  scalarNode.setKind(97);
                  return scalarNode;
                }

              case 7:
                {
                  pushState(7);
                  scalarNode.setKind(99);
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
        getColumns();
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
        parseDefinition();
      } while (!z);
      pushState(74);
    }

    public static final int parseKeywordValue()
        throws ParseException2
    {
      boolean z = TreeNode2.sentinel;
      int i = advanceNodes(1).text.equals("mandatory") ? 1 : 0;
      if (!z)
      {
        if (i == 0)
        {
          i = advanceNodes(1).text.equals("optional") ? 1 : 0;
          if (z)
            return i;
          if (i == 0)
          {
            i = advanceNodes(1).text.equals("obsolete") ? 1 : 0;
            if (z)
              return i;
            if (i == 0)
            {
              i = advanceNodes(1).text.equals("deprecated") ? 1 : 0;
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
        i = ((Integer)kindNumbers.get(current.text)).intValue();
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

    private static final boolean tryClauseOne() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(67) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwo() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(44) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseThree() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(90) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFour() {
        boolean alternate = TreeNode2.sentinel;
        int result = tryClauseTwentyFour() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFive() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(86) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = tryClauseTwentyFive() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = tryClauseTwentySix() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(87) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSix() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(90) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryLoopClause() {
        boolean alternate = TreeNode2.sentinel;
        int result = tryClauseTwentySeven() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = scanToken;
            if (!alternate) {
                if (saved == lastToken) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // repeats tryClauseTwentyEight, going back to the saved position after the try that fails
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                attempt: {
                    if (tryClauseTwentyEight()) {
                        scanToken = mark;
                        if (alternate) {
                            break attempt;
                        }
                        if (!alternate) {
                            return false;
                        }
                    }
                    if (lookaheadDepth == 0 && scanToken == lastToken) {
                        return false;
                    }
                }
                if (!alternate) {
                    looping = 0;
                    continue;
                }
                return false;
            }
            saved = scanToken;
            looping = 1;
        }
    }

    private static final boolean tryClauseSeven() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEight() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseNine() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTen() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEleven() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(79) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(45) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryLoopEleven() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(83) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = checkWordBoundary() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = scanToken;
            if (!alternate) {
                if (saved == lastToken) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // repeats checkFlag84Secondary, then goes on with token 85
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                finished: {
                    attempt: {
                        if (checkFlag84Secondary()) {
                            scanToken = mark;
                            if (alternate) {
                                break attempt;
                            }
                            if (!alternate) {
                                break finished;
                            }
                        }
                        if (lookaheadDepth == 0 && scanToken == lastToken) {
                            return false;
                        }
                    }
                    if (!alternate) {
                        looping = 0;
                        continue;
                    }
                }
                int tail = advanceIfNotKind(85) ? 1 : 0;
                if (!alternate) {
                    if (tail != 0) {
                        return true;
                    }
                    tail = lookaheadDepth;
                }
                if (!alternate) {
                    tail = tail == 0 && scanToken == lastToken ? 0 : 0;
                }
                return tail != 0;
            }
            saved = scanToken;
            looping = 1;
        }
    }

    private static final boolean tryClauseTwelve() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(86) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = checkRepetitionBody() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(87) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseThirteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = checkCmChain() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFourteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(24) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseFifteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(25) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSixteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = tryClauseTwentyNine() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseSeventeen() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(92) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseEighteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(91) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseNineteen() {
        boolean alternate = TreeNode2.sentinel;
        int result = tryClauseThirty() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwenty() {
        boolean alternate = TreeNode2.sentinel;
        int result = tryClauseThirtyOne() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean rejectOne() {
        return false;
    }

    private static final boolean rejectTwo() {
        return false;
    }

    private static final boolean rejectThree() {
        return false;
    }

    private static final boolean tryClauseTwentyOne() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(67) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyTwo() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(44) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(75) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyThree() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(42) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        Frame2 saved;
        if (result == 0) {
            saved = scanToken;
            if (!alternate) {
                if (saved == lastToken) {
                    return false;
                }
                saved = scanToken;
            }
        } else {
            saved = scanToken;
        }
        Frame2 mark = saved;
        int choice = checkLeadingChoice() ? 1 : 0;
        // checkLeadingChoice, else checkFallbackChoice
        chosen: {
            if (!alternate) {
                if (choice != 0) {
                    scanToken = mark;
                    if (!alternate) {
                        choice = checkFallbackChoice() ? 1 : 0;
                        break chosen;
                    }
                }
                choice = lookaheadDepth;
            }
            if (!alternate) {
                if (choice == 0 && scanToken == lastToken) {
                    return false;
                }
                choice = checkFallbackChoice() ? 1 : 0;
            }
        }
        if (!alternate) {
            if (choice != 0) {
                return true;
            }
            choice = lookaheadDepth;
        }
        // checkOptionalSuffix may fail without failing this clause
        if (!alternate) {
            Frame2 restore;
            if (choice == 0) {
                restore = scanToken;
                if (!alternate) {
                    if (restore == lastToken) {
                        return false;
                    }
                    restore = scanToken;
                }
            } else {
                restore = scanToken;
            }
            mark = restore;
            choice = checkOptionalSuffix() ? 1 : 0;
        }
        if (!alternate) {
            if (choice != 0) {
                scanToken = mark;
                if (!alternate) {
                    int zero = 0;
                    return zero != 0;
                }
            }
            choice = lookaheadDepth;
        }
        if (alternate) {
            return choice != 0;
        }
        if (choice == 0 && scanToken == lastToken) {
            return false;
        }
        choice = 0;
        return choice != 0;
    }

    private static final boolean rejectFour() {
        return false;
    }

    private static final boolean tryClauseTwentyFour() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(90) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = advanceIfNotKind(76) ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyFive() {
        boolean alternate = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        int result = checkMove76() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                scanToken = saved;
                result = isStart() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        scanToken = saved;
                        // the branch is chosen by the key of advanceNodes(1)
                        scanning = true;
                        boolean equals = advanceNodes(1).text.equals("iso");
                        if (!alternate) {
                            if (!equals) {
                                equals = advanceNodes(1).text.equals("ccitt");
                                if (!alternate) {
                                    if (!equals) {
                                        equals = advanceNodes(1).text.equals("joint-iso-ccitt");
                                        if (!alternate) {
                                            if (!equals) {
                                                equals = false;
                                            } else {
                                                equals = true;
                                            }
                                        }
                                    } else {
                                        equals = true;
                                    }
                                }
                            } else {
                                equals = true;
                            }
                        }
                        rescanning = equals;
                        scanning = false;
                        boolean found = rescanning;
                        if (!alternate) {
                            byText: {
                                if (found) {
                                    result = checkMove87() ? 1 : 0;
                                    if (!alternate) {
                                        if (result != 0) {
                                            break byText;
                                        }
                                        result = lookaheadDepth;
                                    }
                                    if (!alternate) {
                                        if (result == 0 && scanToken == lastToken) {
                                            return false;
                                        }
                                        int zero = 0;
                                        return zero != 0;
                                    }
                                    return result != 0;
                                }
                            }
                            scanToken = saved;
                            scanning = true;
                            found = symbolTable.containsKey(advanceNodes(1).text);
                        }
                        if (!alternate) {
                            if (!found) {
                                found = aliasTable.containsKey(advanceNodes(1).text);
                                if (!alternate) {
                                    if (!found) {
                                        found = names2.contains(advanceNodes(1).text);
                                        if (!alternate) {
                                            if (!found) {
                                                found = false;
                                            } else {
                                                found = true;
                                            }
                                        }
                                    } else {
                                        found = true;
                                    }
                                }
                            } else {
                                found = true;
                            }
                        }
                        rescanning = found;
                        scanning = false;
                        result = rescanning ? 1 : 0;
                        if (!alternate) {
                            byName: {
                                if (result != 0) {
                                    result = checkDeclaredName() ? 1 : 0;
                                    if (!alternate) {
                                        if (result != 0) {
                                            break byName;
                                        }
                                        result = lookaheadDepth;
                                    }
                                    if (!alternate) {
                                        if (result == 0 && scanToken == lastToken) {
                                            return false;
                                        }
                                        int zero = 0;
                                        return zero != 0;
                                    }
                                    return result != 0;
                                }
                            }
                            scanToken = saved;
                            result = checkDefaultTail() ? 1 : 0;
                        }
                        if (!alternate) {
                            if (result != 0) {
                                return true;
                            }
                            result = lookaheadDepth;
                        }
                        if (!alternate) {
                            if (result == 0 && scanToken == lastToken) {
                                return false;
                            }
                            int zero = 0;
                            return zero != 0;
                        }
                        return result != 0;
                    }
                    result = lookaheadDepth;
                }
                if (!alternate) {
                    if (result == 0 && scanToken == lastToken) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = lookaheadDepth;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && scanToken == lastToken) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseTwentySix() {
        boolean alternate = TreeNode2.sentinel;
        int result = checkNodeP() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        Frame2 saved = null;
        int looping;
        if (result == 0) {
            saved = scanToken;
            if (!alternate) {
                if (saved == lastToken) {
                    return false;
                }
                looping = 0;
            } else {
                looping = 1;
            }
        } else {
            looping = 0;
        }
        // one checkNodeP, then repeats it until a try fails
        while (true) {
            if (looping != 0) {
                Frame2 mark = saved;
                attempt: {
                    if (checkNodeP()) {
                        scanToken = mark;
                        if (alternate) {
                            break attempt;
                        }
                        if (!alternate) {
                            return false;
                        }
                    }
                    if (lookaheadDepth == 0 && scanToken == lastToken) {
                        return false;
                    }
                }
                if (!alternate) {
                    looping = 0;
                    continue;
                }
                return false;
            }
            saved = scanToken;
            looping = 1;
        }
    }

    private static final boolean tryClauseTwentySeven() {
        boolean alternate = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        int result = checkNodeN() ? 1 : 0;
        chosen: {
            if (!alternate) {
                if (result != 0) {
                    scanToken = saved;
                    if (!alternate) {
                        result = advanceIfNotKind(92) ? 1 : 0;
                        break chosen;
                    }
                }
                result = lookaheadDepth;
            }
            if (!alternate) {
                if (result == 0 && scanToken == lastToken) {
                    return false;
                }
                result = advanceIfNotKind(92) ? 1 : 0;
            }
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyEight() {
        boolean alternate = TreeNode2.sentinel;
        int result = advanceIfNotKind(82) ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            if (result == 0 && scanToken == lastToken) {
                return false;
            }
            result = tryClauseTwentySeven() ? 1 : 0;
        }
        if (!alternate) {
            if (result != 0) {
                return true;
            }
            result = lookaheadDepth;
        }
        if (!alternate) {
            result = result == 0 && scanToken == lastToken ? 0 : 0;
        }
        return result != 0;
    }

    private static final boolean tryClauseTwentyNine() {
        boolean alternate = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        int result = checkMove91() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                scanToken = saved;
                result = checkMove88() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = lookaheadDepth;
                }
                if (!alternate) {
                    if (result == 0 && scanToken == lastToken) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = lookaheadDepth;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && scanToken == lastToken) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseThirty() {
        boolean alternate = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        int result = checkPrimary() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                scanToken = saved;
                result = checkSecondary() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = lookaheadDepth;
                }
                if (!alternate) {
                    if (result == 0 && scanToken == lastToken) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = lookaheadDepth;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && scanToken == lastToken) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    private static final boolean tryClauseThirtyOne() {
        boolean alternate = TreeNode2.sentinel;
        Frame2 saved = scanToken;
        int result = checkGroup() ? 1 : 0;
        if (!alternate) {
            if (result != 0) {
                scanToken = saved;
                result = checkRepeat() ? 1 : 0;
                if (!alternate) {
                    if (result != 0) {
                        return true;
                    }
                    result = lookaheadDepth;
                }
                if (!alternate) {
                    if (result == 0 && scanToken == lastToken) {
                        return false;
                    }
                    int zero = 0;
                    return zero != 0;
                }
                return result != 0;
            }
            result = lookaheadDepth;
        }
        if (alternate) {
            return result != 0;
        }
        if (result == 0 && scanToken == lastToken) {
            return false;
        }
        result = 0;
        return result != 0;
    }

    // Registers a type under its name: a SEQUENCE among the sequences, any other among the types.
    static void register(NamedBlock block, String name)
    {
        if (block instanceof Summary)
            resolveObject((Summary) block, name);
        else
            resolveColumn((Attribute) block, name);
    }

    // The stacked OID components, first one on top.
    static Stack orderedCopy(Stack stack)
    {
        Stack ordered = new Stack();
        for (int i = stack.size() - 1; i >= 0; i--)
            ordered.push(stack.elementAt(i));
        return ordered;
    }

    // The first component of an OID value.
    public static final void parseStatements(Stack stack) throws ParseException2
    {
        parseOperand(stack);
    }

    // The further components of an OID value.
    public static final void parseClosingStatements(Stack stack) throws ParseException2
    {
        while (true) {
            switch (lookahead != -1 ? lookahead : peekNext()) {
            case 76:
            case 91:
            case 92:
                parseOperand(stack);
                break;
            default:
                errorCounts[32] = lastPosition;
                return;
            }
        }
    }

    // A component named by a (possibly module-qualified) name.
    public static final void parseReference(Stack stack) throws ParseException2
    {
        Frame2 prefix = null;
        if ((lookahead != -1 ? lookahead : peekNext()) == 91) {
            prefix = pushState(91);
            if ((lookahead != -1 ? lookahead : peekNext()) != 90) {
                stack.push(prefix.text);
                return;
            }
            pushState(90);
        }
        stack.push(pushState(92).text);
    }

    // One of the three root arcs, by its name.
    public static final void parseKeywordOperand(Stack stack) throws ParseException2
    {
        stack.push(pushState(92).text);
    }

    // A component written as name(number).
    public static final void parseValues(Vector vector) throws ParseException2
    {
        Frame2 name = pushState(92);
        pushState(83);
        Frame2 number = pushState(76);
        pushState(85);
        vector.addElement(new SortKey(name.text, Long.parseLong(number.text)));
    }

    // One name of a BITS value list.
    public static final void parseListItem(Vector vector) throws ParseException2
    {
        int kind = lookahead != -1 ? lookahead : peekNext();
        vector.addElement(pushState(kind == 91 ? 91 : 92).text);
    }

    // A type named by its module: a reference to a type of this or another module, with a
    // constraint of its own where one follows.
    public static final Container2 parseSelect() throws ParseException2
    {
        Frame2 name = pushState(91);
        Attribute type = (Attribute) table.get(name.text);
        if (type == null)
            type = (Attribute) cache.get(name.text);
        if (type == null)
            type = (Attribute) choiceTable.get(name.text);
        if (type == null) {
            type = new Attribute();
            type.setName(name.text);
            choiceTable.put(name.text, type);
        }
        switch (lookahead != -1 ? lookahead : peekNext()) {
        case 83:
        case 86:
            Vector vector = new Vector(5);
            Vector vector1 = new Vector(5);
            Vector vector2 = new Vector(5);
            parseGroup(vector, vector1, vector2);
            Attribute restricted = new Attribute();
            restricted.setName(name.text);
            restricted.addChild(type);
            restricted.setConstraint(new Constraint(vector, vector1, vector2));
            return restricted;
        default:
            errorCounts[33] = lastPosition;
            return type;
        }
    }

    // Name ::= SEQUENCE { ... }, Name ::= TEXTUAL-CONVENTION ..., or Name ::= type
    public static final Container2 parseTypeDefinition() throws ParseException2
    {
        if (lookaheadSlot8(2))
            return parseChoice();
        Frame2 assign = pushState(79);
        Attribute attribute = new Attribute();
        switch (lookahead != -1 ? lookahead : peekNext()) {
        case 45:
            Frame2 keyword = pushState(45);
            if ((lookahead != -1 ? lookahead : peekNext()) == 30) {
                pushState(30);
                attribute.key = pushState(75).text;
            }
            pushState(20);
            attribute.type = parseTypeCode();
            pushState(67);
            attribute.setLabel(pushState(75).text);
            if ((lookahead != -1 ? lookahead : peekNext()) == 44) {
                pushState(44);
                attribute.path = pushState(75).text;
            }
            Frame2 syntax = pushState(72);
            attribute.addChild(parseTerm());
            attribute.info.host = decodeName(keyword.special);
            attribute.info.port = decodeName(syntax.special);
            break;
        default:
            attribute.addChild(parseTerm());
            break;
        }
        attribute.info.group = decodeName(assign.special);
        return attribute;
    }

    // A MODULE-COMPLIANCE-like VARIATION clause of a SUPPORTS statement.
    public static final void parseTableReference2(Vector vector) throws ParseException2
    {
        EntryRecord entryrecord = new EntryRecord();
        pushState(41);
        Frame2 name = pushState(92);
        Container2 first = null;
        Container2 second = null;
        int access = -1;
        if ((lookahead != -1 ? lookahead : peekNext()) == 72) {
            pushState(72);
            first = parseTerm();
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 40) {
            pushState(40);
            second = parseTerm();
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 21) {
            pushState(21);
            access = parseDataType();
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 53) {
            pushState(53);
            pushState(86);
            Vector required = new Vector(5);
            if ((lookahead != -1 ? lookahead : peekNext()) != 87) {
                parseQualifiedName(required);
                while ((lookahead != -1 ? lookahead : peekNext()) == 82) {
                    pushState(82);
                    parseQualifiedName(required);
                }
            }
            pushState(87);
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 42) {
            pushState(42);
            pushState(86);
            Node2 value = new Node2();
            parseValue(value);
            pushState(87);
        }
        pushState(67);
        Frame2 label = pushState(75);
        entryrecord.setType(access);
        entryrecord.setName(name.text);
        entryrecord.setFirst(first);
        entryrecord.setSecond(second);
        entryrecord.setLabel(label.text);
        vector.addElement(entryrecord);
    }

    // Writes the parsed module as its compiled pair: the binary part and the text part.
    static void serialize(FileOutputStream binary, FileOutputStream text) throws IOException
    {
        TreeSerializer serializer = new TreeSerializer();
        serializer.setAuxOutput(binary);
        serializer.setOutput(text);
        serializer.setLabel(defaultName);
        serializer.setTitle(currentSchema);
        serializer.setName(buffer.toString());
        serializer.setIndexByName(getImportedSymbols());
        serializer.setLists(getImportedTypes());
        serializer.setTables(table);
        serializer.setItems(labelRules);
        serializer.setBoxes(aliasCache);
        serializer.setLookup(symbolTable);
        serializer.save();
    }

    // An SMIv1 TRAP-TYPE: the trap is known by its ENTERPRISE and its number.
    public static final Container2 parseTableStatement() throws ParseException2
    {
        Index index = new Index();
        Vector variables = new Vector(5);
        pushState(32);
        pushState(33);
        Stack enterprise = new Stack();
        parseReference(enterprise);
        index.setItem(resolveSymbol(enterprise.pop(), null));
        if ((lookahead != -1 ? lookahead : peekNext()) == 34) {
            pushState(34);
            pushState(86);
            parseQualifiedName(variables);
            while ((lookahead != -1 ? lookahead : peekNext()) == 82) {
                pushState(82);
                parseQualifiedName(variables);
            }
            pushState(87);
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 67) {
            pushState(67);
            index.setTitle(pushState(75).text);
        }
        if ((lookahead != -1 ? lookahead : peekNext()) == 44) {
            pushState(44);
            index.setDescription(pushState(75).text);
        }
        pushState(79);
        index.setVersion((int) parseLongLiteral());
        index.setItems(variables);
        return index;
    }

    // Lookahead scans that no piece holds. Like the others, each answers true when the input at
    // scanToken does not match, and false when it matches or the lookahead is used up.

    // a (possibly negative) number, or MIN / MAX
    private static final boolean checkCpChain() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(24))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(25))
            return false;
        scanToken = saved;
        if (advanceIfNotKind(88))
            scanToken = saved;
        else if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        saved = scanToken;
        if (!advanceIfNotKind(76))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(77))
            return false;
        scanToken = saved;
        return advanceIfNotKind(78);
    }

    // a range bound: number [.. number]
    private static final boolean checkDwChain() {
        if (checkCpChain())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        Frame2 saved = scanToken;
        if (advanceIfNotKind(89) || checkCpChain())
            scanToken = saved;
        return false;
    }

    // the start of a constraint: ( or {
    private static final boolean checkDtChain() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(83))
            return false;
        scanToken = saved;
        return advanceIfNotKind(86);
    }

    // a module-qualified name: Module . name
    private static final boolean checkCsChain() {
        if (advanceIfNotKind(91))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        if (advanceIfNotKind(90))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(92);
    }

    // ::= SEQUENCE
    private static final boolean checkCuChain() {
        return advanceIfNotKind(55);
    }

    // name ( number )
    private static final boolean checkNodeA() {
        if (advanceIfNotKind(92))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(83);
    }

    // an integer type followed by its constraint
    private static final boolean evaluateChainG() {
        Frame2 saved = scanToken;
        if (checkFlag16Alt()) {
            scanToken = saved;
            if (checkFlag15Alt()) {
                scanToken = saved;
                if (checkFlag9Alt()) {
                    scanToken = saved;
                    if (checkFlag18Alt()) {
                        scanToken = saved;
                        if (checkFlag17Alt())
                            return true;
                    }
                }
            }
        }
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return checkDtChain();
    }

    // an integer type without a constraint
    private static final boolean checkMove91Alt() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(9))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(15))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(16))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(17))
            return false;
        scanToken = saved;
        return advanceIfNotKind(18);
    }

    // DEFVAL { ...
    private static final boolean checkMove86() {
        return advanceIfNotKind(86);
    }

    // a number or a name
    private static final boolean evaluateChainF() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(76))
            return false;
        scanToken = saved;
        return advanceIfNotKind(92);
    }

    // a number
    private static final boolean checkMove76() {
        return advanceIfNotKind(76);
    }

    // }
    private static final boolean checkMove87() {
        return advanceIfNotKind(87);
    }

    // a name declared in this module or imported
    private static final boolean checkDeclaredName() {
        scanning = true;
        String name = advanceNodes(1).text;
        rescanning = symbolTable.containsKey(name) || aliasTable.containsKey(name) || names2.contains(name);
        scanning = false;
        if (!rescanning || advanceIfNotKind(92))
            return true;
        return false;
    }

    // a name not seen before
    private static final boolean checkDefaultTail() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(92))
            return false;
        scanToken = saved;
        return advanceIfNotKind(91);
    }

    // DEFVAL value forms: a string, a number, a hex or binary string
    private static final boolean checkLeadingChoice() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(75))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(76))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(77))
            return false;
        scanToken = saved;
        return advanceIfNotKind(78);
    }

    // a negative number
    private static final boolean checkFallbackChoice() {
        if (advanceIfNotKind(88))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(76);
    }

    // a name, or { names }
    private static final boolean checkOptionalSuffix() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(92))
            return false;
        scanToken = saved;
        if (!advanceIfNotKind(91))
            return false;
        scanToken = saved;
        return scanBraces();
    }

    // { ... } with all it holds
    private static final boolean scanBraces() {
        if (advanceIfNotKind(86))
            return true;
        int depth = 1;
        while (depth > 0) {
            if (lookaheadDepth == 0 && scanToken == lastToken)
                return false;
            Frame2 saved = scanToken;
            if (!advanceIfNotKind(86)) {
                depth++;
                continue;
            }
            scanToken = saved;
            if (!advanceIfNotKind(87)) {
                depth--;
                continue;
            }
            scanToken = saved;
            Frame2 next = scanToken.next;
            if (next == null)
                scanToken.next = next = Context.newFrame();
            if (next.kind == 0)
                return true;
            advanceIfNotKind(next.kind);
        }
        return false;
    }

    // a component: a number, name(number) or a name
    private static final boolean checkNodeP() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(76))
            return false;
        scanToken = saved;
        if (!checkNodeA()) {
            if (lookaheadDepth == 0 && scanToken == lastToken)
                return false;
            if (advanceIfNotKind(76))
                return true;
            if (lookaheadDepth == 0 && scanToken == lastToken)
                return false;
            return advanceIfNotKind(85);
        }
        scanToken = saved;
        return advanceIfNotKind(92);
    }

    // [Module .]
    private static final boolean checkNodeN() {
        Frame2 saved = scanToken;
        if (scanKind91ThenKind90())
            scanToken = saved;
        return false;
    }

    private static final boolean checkMove91() {
        return advanceIfNotKind(91);
    }

    private static final boolean checkMove88() {
        return advanceIfNotKind(88);
    }

    private static final boolean checkPrimary() {
        return advanceIfNotKind(92);
    }

    private static final boolean checkSecondary() {
        return advanceIfNotKind(91);
    }

    private static final boolean checkGroup() {
        return advanceIfNotKind(61);
    }

    private static final boolean checkRepeat() {
        return advanceIfNotKind(31);
    }

    // SIZE
    private static final boolean checkWordBoundary() {
        return advanceIfNotKind(65);
    }

    // named numbers: name ( number ) { , name ( number ) }
    private static final boolean checkRepetitionBody() {
        if (checkNodeA())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return checkCpChain();
    }

    // a name list member: [Module .] name
    private static final boolean checkCmChain() {
        Frame2 saved = scanToken;
        if (scanKind91ThenKind90())
            scanToken = saved;
        else if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(92);
    }

    // The syntactic part of a semantic lookahead: it has no tokens of its own, so it always matches.
    private static final boolean tryCodeNumberClause() {
        return false;
    }

    private static final boolean tryFourWordClause() {
        return false;
    }

    private static final boolean tryThreeWordClause() {
        return false;
    }

    // a type: one of the built-in types, a BITS or enumerated type, or a named type
    private static final boolean scanSequenceHead() {
        Frame2 saved = scanToken;
        if (!scanOptionChoice())
            return false;
        scanToken = saved;
        if (!scanValue())
            return false;
        scanToken = saved;
        return scanModifier();
    }

    // [UNITS "text"]
    private static final boolean scanOptionalLead() {
        if (advanceIfNotKind(63))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(75);
    }

    private static final boolean scanLeadOption() {
        return advanceIfNotKind(21);
    }

    private static final boolean scanLeadAlternative() {
        return advanceIfNotKind(22);
    }

    // the access value
    private static final boolean scanSequenceBody() {
        return checkTableContains();
    }

    // STATUS value: a number or a keyword
    private static final boolean scanLeftPart() {
        return advanceIfNotKind(76);
    }

    private static final boolean scanRightPart() {
        return advanceIfNotKind(92);
    }

    // the optional clauses after STATUS: DESCRIPTION, REFERENCE, DEFVAL
    private static final boolean scanRepeatedElement() {
        Frame2 saved = scanToken;
        if (!tryClauseOne())
            return false;
        scanToken = saved;
        if (!tryClauseTwo())
            return false;
        scanToken = saved;
        if (advanceIfNotKind(42))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return scanBraces();
    }

    // ::=
    private static final boolean scanSequenceEnd() {
        return advanceIfNotKind(79);
    }

    private static final boolean scanOpeningForm() {
        return advanceIfNotKind(92);
    }

    private static final boolean scanOpeningAlternative() {
        return advanceIfNotKind(91);
    }

    private static final boolean scanMiddleForm() {
        return advanceIfNotKind(21);
    }

    private static final boolean scanMiddleAlternative() {
        return advanceIfNotKind(22);
    }

    private static final boolean scanMiddleEnd() {
        return checkTableContains();
    }

    private static final boolean scanOptionalTail() {
        return tryClauseOne();
    }

    private static final boolean scanOptionalTrailer() {
        return tryClauseTwo();
    }

    // the built-in types, each with or without its constraint
    private static final boolean scanFirstOption() {
        return advanceIfNotKind(10);
    }

    private static final boolean scanSecondOption() {
        return advanceIfNotKind(19);
    }

    private static final boolean scanThirdOption() {
        if (checkMove91Alt())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return scanConstraint();
    }

    private static final boolean scanFourthOption() {
        if (scanSixthOption())
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return scanConstraint();
    }

    // a whole constraint: ( ... ) or { ... }
    private static final boolean scanConstraint() {
        Frame2 saved = scanToken;
        if (!scanParenthesized())
            return false;
        scanToken = saved;
        return scanBraces();
    }

    private static final boolean scanFifthOption() {
        return checkMove91Alt();
    }

    private static final boolean scanSixthOption() {
        Frame2 saved = scanToken;
        if (!advanceIfNotKind(5))
            return false;
        scanToken = saved;
        return advanceIfNotKind(14);
    }

    private static final boolean scanSeventhOption() {
        return advanceIfNotKind(6);
    }

    private static final boolean scanEighthOption() {
        return advanceIfNotKind(7);
    }

    private static final boolean scanNinthOption() {
        return advanceIfNotKind(8);
    }

    private static final boolean scanTenthOption() {
        return advanceIfNotKind(11);
    }

    private static final boolean scanEleventhOption() {
        return advanceIfNotKind(58);
    }

    // BITS or BIT STRING, with or without its named bits
    private static final boolean scanValue() {
        Frame2 saved = scanToken;
        if (advanceIfNotKind(12)) {
            scanToken = saved;
            if (advanceIfNotKind(13))
                return true;
        }
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        saved = scanToken;
        if (scanBraces())
            scanToken = saved;
        return false;
    }

    // a named type, with or without a constraint
    private static final boolean scanModifier() {
        if (advanceIfNotKind(91))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        Frame2 saved = scanToken;
        if (scanParenthesized()) {
            scanToken = saved;
            if (scanBraces())
                scanToken = saved;
        }
        return false;
    }

    // ( ... ) with all it holds
    private static final boolean scanParenthesized() {
        if (advanceIfNotKind(83))
            return true;
        int depth = 1;
        while (depth > 0) {
            if (lookaheadDepth == 0 && scanToken == lastToken)
                return false;
            Frame2 saved = scanToken;
            if (!advanceIfNotKind(83)) {
                depth++;
                continue;
            }
            scanToken = saved;
            if (!advanceIfNotKind(85)) {
                depth--;
                continue;
            }
            scanToken = saved;
            Frame2 next = scanToken.next;
            if (next == null)
                scanToken.next = next = Context.newFrame();
            if (next.kind == 0)
                return true;
            advanceIfNotKind(next.kind);
        }
        return false;
    }

    // . name
    private static final boolean scanQualifier() {
        if (advanceIfNotKind(90))
            return true;
        if (lookaheadDepth == 0 && scanToken == lastToken)
            return false;
        return advanceIfNotKind(92);
    }

    // a number after -
    private static final boolean scanSuffix() {
        return advanceIfNotKind(76);
    }

    // the DEFVAL values: a string, a number, a hex string, a binary string, a name
    private static final boolean scanFirstVariant() {
        return advanceIfNotKind(75);
    }

    private static final boolean scanSecondVariant() {
        return advanceIfNotKind(76);
    }

    private static final boolean scanThirdVariant() {
        return advanceIfNotKind(77);
    }

    private static final boolean scanFourthVariant() {
        return advanceIfNotKind(78);
    }

    private static final boolean scanFifthVariant() {
        return advanceIfNotKind(92);
    }

    // }
    private static final boolean scanVariantTail() {
        return advanceIfNotKind(87);
    }

    // The blanked literals pass through unchanged.
    static String decryptString(String s)
    {
        return s;
    }

    static Stack stack = null;
    static String defaultText = decryptString("");
    static Hashtable symbolTable = null;
    static Hashtable pendingTable = null;
    static Hashtable symbolsById = null;
    static Hashtable aliasTable = null;
    static Hashtable choiceTable = null;
    static Hashtable aliasTable2 = null;
    static Hashtable table = null;
    static Hashtable aliasCache = null;
    static Hashtable attributeTable = null;
    static Hashtable labelRules = null;
    static Hashtable blockTable = null;
    static Hashtable constantTable = null;
    static Hashtable kindNumbers = null;
    static Hashtable codeNumbers = null;
    static Hashtable cache = new Hashtable(15);
    public static String defaultName = null;
    public static String currentSchema = "";
    static Hashtable indexTable = null;
    static Hashtable aliasTable3 = null;
    static Hashtable cache2 = null;
    static Vector warnings = null;
    static Vector errors = null;
    static Vector names2 = null;
    static String baseDir = null;
    static boolean debugFlag = false;
    static String currentLabel = "";
    static String currentFile = null;
    static Vector entries = null;
    static StringBuffer buffer = null;
    static boolean enabled = false;
    static Vector comments = null;
    static String tokenImage[] = {
        decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString(""), 
        decryptString(""), decryptString(""), decryptString("")
    };
    static int jjrounds[] = new int[0];
    static boolean checked = false;
    static boolean allowNulls = true;
    private static boolean initialized = false;
    public static Context context = null;
    static BufferedStreamReader jj_input_stream = null;
    public static Frame2 current = null;
    public static Frame2 nextToken = null;
    private static int lookahead = 0;
    private static Frame2 scanToken = null;
    private static Frame2 lastToken = null;
    private static int lookaheadDepth = 0;
    public static boolean scanning = false;
    private static boolean rescanning = false;
    private static int lastPosition = 0;
    private static final int errorCounts[] = new int[114];
    private static final int maskTable1[] = {
        0x0, 0x0, 0x40fffe0, 0x40fffe0, 0x4000000, 0x0, 0x40fffe0, 0x0,
        0x0, 0x0, 0x80400, 0x78200, 0x78200, 0x49e0, 0x80400, 0x78200,
        0x49e0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x10000, 0x3000000, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0xfcfe0, 0xfffe0, 0x0, 0x0,
        0x3000, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x100e0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x10000000, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, -2147483648, -2147483648, 0x0, 0x0, 0x800000,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0xfcfe0,
        0x0, 0x0,
    };
    private static final int maskTable2[] = {
        0x0, 0x400000, 0xc10e031, 0xc10e031, 0xc10c031, 0x0, 0xc10e031, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x4000000, 0x0, 0x0,
        0x4000000, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x1000, 0x0, 0x80000, 0x1000,
        0x0, 0x0, 0x0, 0x0, 0x4000000, 0x4000000, 0x0, 0x0,
        0x0, -2147483648, 0x0, 0x1400, 0x0, 0x0, 0x0, 0x0,
        0x1000, 0x100000, 0x100000, 0x0, 0x1000, 0x100000, 0x0, 0x0,
        0x0, 0x800, 0x0, 0x4000800, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x1000, 0x0, 0x0, 0x200,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x1000, 0x0,
        0x0, 0x0, 0x80, 0x20000000, 0x20000000, 0x0, 0x100, 0x0,
        0x0, 0x1000, 0x0, 0x10000000, 0x1000, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x4000000,
        0x0, 0x0,
    };
    private static final int maskTable3[] = {
        0x400000, 0x0, 0x18000040, 0x18000040, 0x8040, 0x0, 0x18000040, 0x40000,
        0x400000, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x100000, 0x480000, 0x100000, 0x0, 0x1007000, 0x7000,
        0x100000, 0x0, 0x1007000, 0x0, 0x40000, 0x18000000, 0x1000, 0x18000000,
        0x18001000, 0x18480000, 0x18001000, 0x40000, 0x0, 0x8000000, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x8000000, 0x8000000, 0x400000, 0x400000,
        0x0, 0x0, 0x0, 0x8, 0x0, 0x0, 0x0, 0x8,
        0x0, 0x0, 0x0, 0x8, 0x0, 0x0, 0x40000, 0x5,
        0x8000000, 0x0, 0x18000000, 0x18000000, 0x4000000, 0x4000000, 0x8000000, 0x40000,
        0x18000000, 0x800, 0x0, 0x8000000, 0x0, 0x0, 0x40000, 0x0,
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x80,
        0x8000000, 0x40000, 0x0, 0x0, 0x0, 0x100, 0x0, 0x0,
        0x40000, 0x0, 0x40000, 0x0, 0x0, 0x0, 0x0, 0x0,
        0x0, 0x0, 0x0, 0x40000, 0x0, 0x0, 0x18000000, 0x18000000,
        0x18000000, 0x18000000,
    };
    private static final Slot entryfield2[] = new Slot[29];
    private static boolean retrying = false;
    private static int callCounter = 0;
    private static Vector expectedEntries = new Vector();
    private static int expectedEntry[] = null;
    private static int expectedKind = -1;
    private static int lastTokens[] = new int[100];
    private static int endPosition = 0;
  static String sourceName;
  static boolean useDefaultDirectory;

    static Vector choices;
    static String[] names;
    static int[] indices;
  static boolean loadingUrl;

    static
    {
        kindNumbers = new Hashtable(5);
        codeNumbers = new Hashtable(7);
        kindNumbers.put(LEVEL_NAMES[0], new Integer(0));
        kindNumbers.put(LEVEL_NAMES[1], new Integer(1));
        kindNumbers.put(LEVEL_NAMES[2], new Integer(2));
        kindNumbers.put(LEVEL_NAMES[3], new Integer(3));
        kindNumbers.put(LEVEL_NAMES[4], new Integer(4));
        codeNumbers.put(KIND_NAMES[0], new Integer(0));
        codeNumbers.put(KIND_NAMES[1], new Integer(1));
        codeNumbers.put(KIND_NAMES[2], new Integer(2));
        codeNumbers.put(KIND_NAMES[3], new Integer(3));
        codeNumbers.put(KIND_NAMES[4], new Integer(4));
        codeNumbers.put(KIND_NAMES[5], new Integer(5));
        codeNumbers.put(KIND_NAMES[6], new Integer(6));
        initRuleTable();
    }

}

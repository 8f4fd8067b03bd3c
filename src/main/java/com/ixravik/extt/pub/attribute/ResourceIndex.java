/*
 * Loads and queries one book of named tree nodes (SyntaxNode), each carrying a numeric code, along
 * with the book's archive entries, documents and lookup entries. The data comes either from a
 * binary main stream plus an optional secondary stream (readHeader and its section readers) or
 * from the tables the static Registry holds after parsing (readTables). Names a book uses but does
 * not define are recorded as NonHierarchicalIndex tables in pendingByName and announced to the
 * owning HelpSetLoader. merge later resolves one such table against the named book, grafting nodes
 * and attaching definitions, and hands this index to the owner once no table remains pending.
 * Lookups turn name paths (findByNames, mergeFromNames) and integer paths (findByIndices,
 * findByIndicesPrefix) into nodes, starting from the current node or else from the roots. Most
 * methods copy AttributeDef.disabled into a local flag and branch on it; the comments below
 * describe the path taken when that flag is false.
 */
package com.ixravik.extt.pub.attribute;

import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.catalog.ArchiveEntry;
import com.ixravik.catalog.Document2;
import com.ixravik.catalog.HelpLoadException;
import com.ixravik.catalog.HelpSetLoader;
import com.ixravik.catalog.LookupEntry;
import com.ixravik.l.c.a.parse.Attribute;
import com.ixravik.l.c.a.parse.Index;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.l.c.a.parse.ParseException2;
import com.ixravik.l.c.a.parse.Registry;
import com.ixravik.l.c.a.parse.Summary;
import com.ixravik.l.c.a.parse.TreeNode2;
import com.ixravik.monitor.test.Settings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.UTFDataFormatException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ResourceIndex implements NodeConstants, Serializable
{
  public Vector            entries;
  public boolean           loaded;
  public String            name;
  public SyntaxNode        current;
  /**
   * Maps a node name to its SyntaxNode; readHeader and readTables keep the first node read under a
   * name, while attachNode overwrites the entry with the grafted node and with the ancestors it
   * registers.
   */
  public Hashtable         entriesByName;
  /**
   * Document2 objects keyed by their getKind() value; a later document of the same kind replaces
   * an earlier one.
   */
  public Hashtable         bindings;
  public String            path;
  public HelpSetLoader     owner;
  public Hashtable         lookup;
  public SyntaxNode        first;
  public SyntaxNode        last;
  public String            version;
  /**
   * Record of every book name for which getOrCreateTable made a table, in creation order, with a
   * space after each name.
   */
  public String            trace;
  /**
   * Every table getOrCreateTable created, in creation order; removeTable drops a table only from
   * pendingByName, so it stays listed here.
   */
  public Vector            pending;
  /**
   * Maps a book name to the table of names still awaited from that book; hasTables reports true
   * only when this map is empty.
   */
  public Hashtable         pendingByName;
  public String description;
  /**
   * Main binary stream, set only while the stream-pair constructor runs and set back to null after
   * that constructor closes the streams.
   */
  public DataInputStream input;
  /**
   * Optional second stream, read only when the owner follows links; it supplies version and
   * description and is also passed to each ArchiveEntry's reader.
   */
  public DataInputStream secondaryInput;
  public String note;
  /**
   * Starts at 1 and grows by one per skipLine call; it is printed in debug output when readHeader
   * hits an IOException.
   */
  private int lineNumber;
  /**
   * LookupEntry objects keyed by name, filled by readLookupEntries or by the literals phase of
   * readTables.
   */
  public Hashtable attributes;
  /**
   * Nodes read without the owner marking them builtin, plus the copies attachNode puts in place of
   * replaced aliases; getCurrent and the index lookups fall back to this list when no current node
   * is set.
   */
  public Vector roots;
  /**
   * Looked up by merge under each fragment name to find the node a merged copy replaces; fragments
   * with no node here are skipped, and attachNode removes the entry once the copy is in place.
   */
  public Hashtable aliases;
  /**
   * Maps a term to a Vector of SyntaxNode or ArchiveEntry objects waiting for that term's
   * definition; merge hands each waiter the definition and drops the term once all are served.
   */
  public Hashtable positions;
  /**
   * Archive entries keyed by name; merge also stores the definitions it resolves here under their
   * term.
   */
  public Hashtable tables;
  public static final int KIND_0 = 0;
  public static final int KIND_1 = 1;
  public static final int KIND_2 = 2;
  public static final int KIND_3 = 3;
  
  public boolean isLoaded()
  {
    return loaded; 
  }
  
  public String getName()
  {
    return name;
  }
  
  public String toString()
  {
    return name;
  }
  
  /**
   * Returns the current node, choosing it with findFirstEntry whenever current is still null, so a
   * found choice is cached and later calls skip the search. Any exception thrown while choosing is
   * caught and printed, and null is returned both then and when the book has no roots.
   */
  public SyntaxNode getCurrent()
  {
    boolean J = AttributeDef.disabled;
    try {
      SyntaxNode result = this.current; 
      if (!J)
      {
        if (result == null)
          this.current = findFirstEntry();
        result = this.current;
      }
      if (result == null) {
        if (!HelpSetLoader.debug)
          return result;
        System.err.println(unscramble(""));
        if (!J)
          return result;
      }
      if (HelpSetLoader.debug)
        System.err.println(new StringBuffer().append(
          unscramble("")).append(result.getName()).append("\n").append(
          result.describe()).toString());
      return result;   
    }
    catch (Exception ex) {
      if (!J)
      {
        if (HelpSetLoader.debug)
          System.err.println(unscramble(""));
        ex.printStackTrace();
      } 
      return null; 
    } 
  }
  
  private Vector copyRoots()
  {
    return (Vector)roots.clone();
  } 
  
  /**
   * Gives callers their starting points: the current node alone when one exists, otherwise a clone
   * of roots, so changes a caller makes to the returned vector do not touch the field.
   */
  public Vector getRootList()
  {
    boolean J = AttributeDef.disabled;
    SyntaxNode child = getCurrent(); 
    Vector vector = new Vector(1);
    if (!J)
    {
      if (child == null)
        return copyRoots();
      vector.addElement(child); 
    }
    if (!J) return vector;
    return copyRoots();
  }
  
  /**
   * Picks one root to act as the current node. With no roots it returns null and with exactly one
   * it returns that root; otherwise it compares the running choice with each later root through
   * precedes, follows and findMatch, returning early when the owner accepts the running choice.
   */
  public SyntaxNode findFirstEntry()
  {
    boolean J = AttributeDef.disabled;
    int size = roots.size(); 
    // rootList is the roots field itself, not a copy, so the removals below shrink roots
    // permanently, and index is stepped back to revisit the element that slides into the freed
    // slot.
    Vector rootList = roots;
    if (size == 0)
      return null;
    SyntaxNode result1 = (SyntaxNode)rootList.elementAt(0);
    int n = size;
    if (!J)
    {
      if (n == 1)
        return result1; 
      n = 1;
    }
    int index = n;
    SyntaxNode node;
    while (index < rootList.size())
    {
      node = result1;
      if (J)
        return node;
      if (!J)
      {
        if (node == null)
          return null;
        node = (SyntaxNode)rootList.elementAt(index);
      }
      SyntaxNode n1 = node;
      // same is computed from the running choice before any reassignment in this pass; it decides
      // whether an ordered duplicate is dropped from roots.
      boolean same = result1.getTagOrParentTag().equals(getName());
      // Case one: when the running choice precedes the root at index, the choice is kept and that
      // root is removed only if the choice's tag or parent tag equals this book's name.
      boolean isParent = result1.precedes(n1);
      next:
      {
        SyntaxNode left;
        SyntaxNode right;
        compare:
        {
          if (!J)
          {
            if (isParent)
            {
              if (!same)
                break next;
              rootList.removeElementAt(index);
              index--;
              if (!J)
                break next;
            }
            left = result1;
            right = n1;
            if (J)
              break compare;
            // Case two: when the choice follows the root at index, that root becomes the new
            // choice, after being removed from roots under the same same-book condition.
            isParent = left.follows(right);
          }
          if (isParent)
          {
            if (same)
            {
              rootList.removeElementAt(index);
              index--;
            }
            result1 = n1;
            if (!J)
              break next;
          }
          left = result1;
          right = n1;
        }
        // Case three, neither order holds and the two are distinct objects: if the owner accepts
        // the current choice it is returned at once, otherwise findMatch of the two nodes becomes
        // the choice for the next comparison.
        if (left != right)
        {
          if (accepts(result1)) 
            return result1;
          result1 = result1.findMatch(n1);
        }
      }
      index++;
      if (J)
        break;
    }
    node = result1;
    return node;
  } 
  
  /**
   * Delegates to the owner's isBuiltin, the same test that keeps builtin nodes out of roots when a
   * book is read.
   */
  public boolean accepts(SyntaxNode node)
  { 
    return owner.isBuiltin(node); 
  }
  
  public Enumeration getBindingElements()
  {
    return bindings.elements();
  }
  
  public Document2 getBinding(String id)
  {
    return (Document2)bindings.get(id);
  }
  
  public Enumeration getLookupElements()
  {
    return lookup.elements();
  }
    
  public SyntaxNode getLookup(String id)
  {
    return (SyntaxNode)lookup.get(id);
  }
  
  public Enumeration getEntryElements()
  {
    return entriesByName.elements();
  }
  
  /**
   * Converts the stored forward-slash path to the platform form; "books/net" becomes "books\net"
   * where the separator is a backslash and stays as it is where the separator is '/'. getRawPath
   * returns the stored form.
   */
  public String getPath()
  {
    return path.replace('/', File.separatorChar);
  }
  
  public String getRawPath()
  {
    return path;
  }
  
  public SyntaxNode getFirst()
  {
    return first; 
  }
   
  public String getVersion()
  {
    return version;
  }
  
  public SyntaxNode getLast()
  {
    return last;
  }
  
  public String getTrace()
  {
    return trace;
  }
  
  /**
   * Sets up the same empty collections as the public constructors without reading any input, with
   * lineNumber starting at 1 and entriesByName sized for 50 names.
   */
  private ResourceIndex()    
  {
    this.entries = null;
    this.loaded = false;
    this.name = null;
    this.current = null;
    this.entriesByName = null;
    this.bindings = null;
    this.path = null;
    this.owner = null;
    this.lookup = null;
    this.first = null;
    this.last = null;
    this.version = null;
    this.trace = null;
    this.pending = null;
    this.pendingByName = null;
    this.description = null;
    this.input = null;
    this.secondaryInput = null;
    this.note = null;
    this.lineNumber = 0;
    this.attributes = null;
    this.roots = null;  
    this.aliases = null;
    this.positions = null;
    this.tables = null;
    entries = new Vector();
    loaded = false;
    entriesByName = new Hashtable(50);
    bindings = new Hashtable(1);
    lookup = new Hashtable(1);
    version = "";  
    trace = "";
    pending = new Vector();
    pendingByName = new Hashtable(1);
    lineNumber = 1;
    attributes = new Hashtable(1);
    roots = new Vector();
    aliases = new Hashtable(1);
    positions = new Hashtable(1);
    tables = new Hashtable(2);
  }
    
  /**
   * Reads one book from a binary stream pair via readHeader, closes both streams, registers the
   * book with the owner when nothing is pending, and then loads each book named in the note that
   * the owner does not yet know. The secondary stream is closed only when the owner follows links,
   * matching readSecondaryString, which only reads it then.
   */
  public ResourceIndex(String name, DataInputStream input,
    DataInputStream secondaryInput, HelpSetLoader owner)
    throws IOException, HelpLoadException
  {
    boolean J = AttributeDef.disabled;
    this.entries = null;
    this.loaded = false;
    this.name = null;
    this.current = null;
    this.entriesByName = null;
    this.bindings = null;
    this.path = null;
    this.owner = null;
    this.lookup = null;
    this.first = null;
    this.last = null;
    this.version = null;
    this.trace = null;  
    this.pending = null;
    this.pendingByName = null;
    this.description = null;
    this.input = null;
    this.secondaryInput = null;
    this.note = null;
    this.lineNumber = 0;
    this.attributes = null;
    this.roots = null;
    this.aliases = null;
    this.positions = null;
    this.tables = null;
    entries = new Vector();
    loaded = false;
    entriesByName = new Hashtable(50);
    bindings = new Hashtable(1);
    lookup = new Hashtable(1);
    version = "";  
    trace = "";
    pending = new Vector();
    pendingByName = new Hashtable(1);   
    lineNumber = 1;
    attributes = new Hashtable(1);
    roots = new Vector();
    aliases = new Hashtable(1);
    positions = new Hashtable(1);
    tables = new Hashtable(2);
    this.input = input;  
    this.secondaryInput = secondaryInput;
    this.owner = owner;  
    this.name = name; 
    // On a load failure the owner's pending value is cleared and the streams are closed before the
    // error is rethrown with only the original message.
    try
    {
      readHeader();
    }
    catch (HelpLoadException ex) 
    {
      this.owner.pending = null;
      input.close();
      ResourceIndex index = this;
      if (!J)
      {
        if (index.owner.isFollowLinks())
          secondaryInput.close();
        this.input = null;
        index = this;
      }
      index.secondaryInput = null;
      throw new HelpLoadException(ex.getMessage()); 
    } 
    input.close();	
    boolean check = this.owner.isFollowLinks();
    ResourceIndex index;
    register:
    {
      if (!J)
      {
        if (check)
          secondaryInput.close();
        this.input = null;  
        this.secondaryInput = null;
        index = this;
        if (J)
          break register;
        check = index.hasTables();
      }
      // hasTables is true only when no table awaits another book; only then is the book handed to
      // the owner's addEntry here, otherwise merge registers it after resolving its last pending
      // table.
      if (check)
        this.owner.addEntry(this);
      index = this;
    }
    // The note holds the names of further books; a null or whitespace-only note ends construction
    // here.
    String links = index.note;
    if (!J)
    {
      if (links == null)
        return; 
      links = this.note.trim();
    }
    if (!links.equals(""))
    {
      // Each token is one book name; names already in the owner's entries or returned by its
      // getEntry are skipped, so a book the owner already knows is not read again here.
      StringTokenizer tokenizer = new StringTokenizer(
        this.note, unscramble(""));
      do {
        if (!tokenizer.hasMoreTokens())
          return; 
        String bookName = tokenizer.nextToken();
        HelpSetLoader loader = this.owner;
        if (!J)
        {
          if (loader.entries.get(bookName) != null)
            continue;
          loader = this.owner;
        }
        ResourceIndex found = loader.getEntry(bookName);
        if (!J)
        {
          if (found != null)
            continue;
          found = this;
        }
        HelpSetLoader loader2 = found.owner;
        if (!J)
        {
          // Without an applet the book is read from the file system; with one it goes through the
          // owner's loadResource at the bottom of the loop.
          if (loader2.applet == null)
          {
            HelpSetLoader loader3 = this.owner;
            if (!J)
            {
              // For a local file the owner reads the book directly from a main file and, when
              // following links, a second file in the same directory; a non-null result is
              // registered if nothing is pending, and its path is set to the owner's current
              // location.
              if (loader3.localFile)
              {
                FileInputStream linkStream = null;
                String dir = new StringBuffer().append("").append(File.separator).
                  append(unscramble("")).append(File.separator).toString(); 
                FileInputStream stream = new FileInputStream(
                  new StringBuffer().append(dir).append(bookName).append(unscramble("")).
                    toString());
                if (this.owner.isFollowLinks())  
                {
                  linkStream = new FileInputStream(
                    new StringBuffer().append(dir).append(bookName).append(unscramble("")).
                      toString()); 
                }	
                ResourceIndex b = 
                  this.owner.readBook(stream, linkStream, "");
                ResourceIndex b2 = b;
                store:
                {
                  if (!J)
                  {
                    if (b2 == null)
                      break store;
                    b2 = b;
                  }
                  if (!J)
                  {
                    if (b2.hasTables())
                      this.owner.addEntry(b);
                    b2 = b;
                  }
                  b2.path = this.owner.currentLocation;  
                }
                // Both local streams are closed after readBook returns; the link stream stays null
                // when links are not followed, so only non-null streams are closed.
                FileInputStream s2 = stream;
                if (!J)
                {
                  if (s2 != null)
                    stream.close();
                  s2 = linkStream;
                }
                if (!J)
                {
                  if (s2 != null)
                  {
                    s2 = linkStream;
                    s2.close();
                  }
                }
                else
                  s2.close();
                if (!J)
                  continue;
                Settings.toggled = !Settings.toggled;	
              }
              loader3 = this.owner;
            }
            // Not a local file: the owner's loadFile gets the base path, the book name and a fixed
            // suffix joined together.
            loader3.loadFile(
              new StringBuffer().append(this.owner.basePath). 
                append(bookName).append(unscramble(""))
              .toString());
            if (!J) continue; 
          }
          loader2 = this.owner;
        }
        // With an applet present, the same joined name is loaded as a resource through that
        // applet.
        loader2.loadResource(this.owner.applet, 
          new StringBuffer().append(this.owner.basePath)
            .append(bookName).append(unscramble(""))
            .toString());
      } while (!J);
    }
  }
   
  /**
   * Builds a book from source text: Registry.loadStream parses the stream into Registry's static
   * tables, readTables copies them into this index, and the index is registered if nothing is
   * pending. While Registry reports more input active, a further ResourceIndex is built from the
   * same stream, and once any such extra book exists the owner's reloadAll runs.
   */
  public ResourceIndex(InputStream inp, HelpSetLoader owner)
    throws IOException, HelpLoadException
  {
    boolean b = AttributeDef.disabled;
    entries = null;
    loaded = false;
    name = null;
    current = null;
    entriesByName = null;
    bindings = null;
    path = null;
    this.owner = null;
    lookup = null;
    first = null;
    last = null;
    version = null;
    trace = null;  
    pending = null;
    pendingByName = null;
    description = null;
    input = null;
    secondaryInput = null;
    note = null;
    lineNumber = 0;
    attributes = null;
    roots = null;
    aliases = null;
    positions = null;
    tables = null;
    entries = new Vector();
    loaded = false;
    entriesByName = new Hashtable(50);
    bindings = new Hashtable(1);
    lookup = new Hashtable(1);
    version = "";  
    trace = "";
    pending = new Vector();
    pendingByName = new Hashtable(1);   
    lineNumber = 1;
    attributes = new Hashtable(1);
    roots = new Vector();
    aliases = new Hashtable(1);
    positions = new Hashtable(1);
    tables = new Hashtable(2);
    this.owner = owner;
    try 
    {
      // A parse failure closes the stream, clears the owner's pending value and reports the
      // owner's current location with the parser's message.
      Registry.loadStream(inp, owner.extraFiles);
    }
    catch (ParseException2 ex) 
    {
      inp.close(); 
      owner.pending = null; 
      throw new HelpLoadException(
        new StringBuffer().append(unscramble("")).append(owner.currentLocation).append(" ").
        append(ex.getMessage()).toString());
    } 
    try 
    {
      // readTables reads the static state left by the loadStream call just above, so no other
      // parse may run between the two.
      readTables(); 
    } 
    catch (HelpLoadException ex) 
    {  
      owner.pending = null; 
      // Registry.print runs after readTables whether it failed or succeeded.
      Registry.print();
      inp.close(); 
      throw new HelpLoadException(ex.getMessage()); 
    } 
    Registry.print();
    boolean c = hasTables();
    if (!b) 
    {
      if (c)
        owner.addEntry(this);
      c = false;
    } 
    boolean d = c;
    // Each extra book built here runs this same constructor, so it too loops while Registry
    // reports more input; its path is set to the owner's current location after construction.
    for(;;)
    {
      if (Registry.isActive())
      {
        new ResourceIndex(inp, owner).path = owner.currentLocation; 
        d = true;
        if (b)
          break;
        if (!b)
          continue;
      }
      inp.close();  
      break;
    } 
    // d is set only when an extra book was built in the loop; registering the first book alone
    // does not trigger reloadAll.
    if (d)   
      owner.reloadAll();     
  } 
  
  /**
   * Converts Registry's parsed tables into this index in a fixed order: pending tables for
   * imported symbols (fragments) and imported types (labels), archive entries from non-terminals,
   * documents from productions, lookup entries from literals, and finally SyntaxNodes from the
   * collected tree nodes. Name, version and description come from Registry's current values.
   */
  public void readTables()
    throws HelpLoadException, IOException
  {
    boolean b = AttributeDef.disabled;
    Hashtable indexes = Registry.getImportedSymbols();
    Hashtable hierarchical = Registry.getImportedTypes();
    Hashtable entTab = Registry.getSymbolTable();
    Hashtable parTab = Registry.getNonTerminals();
    Hashtable binaryNodes = Registry.getProductions();
    Hashtable stopWords = Registry.getLiterals();
    name = Registry.defaultName;
    version = Registry.currentSchema;
    description = Registry.getText();
    // allNodes gathers the tree nodes that become SyntaxNodes: the roots found in the symbol table
    // plus every imported symbol node added below, keyed by name so a later node with the same
    // name replaces an earlier one.
    Hashtable allNodes = new Hashtable(10);
    // the three roots of the OID tree, by their names in the MIB syntax
    TreeNode2 n1 = (TreeNode2)entTab.get("ccitt");
    TreeNode2 n2 = (TreeNode2)entTab.get("iso");
    TreeNode2 n3 = (TreeNode2)entTab.get("joint-iso-ccitt");
    TreeNode2 root = n1;
    if (!b)
    {
      if (root != null)
        allNodes.put("ccitt", n1);
      root = n2;
    }
    if (!b)
    {
      if (root != null)
        allNodes.put("iso", n2);
      root = n3;
    }
    if (!b && root != null)
      allNodes.put("joint-iso-ccitt", n3);
    // Phase one: for each book in the imported symbols, each imported node becomes a Fragment
    // named after it that lists its children's names, added to that book's table; the node is also
    // queued in allNodes.
    Enumeration indexKeys = indexes.keys();
    nextTable:
    while (true)
    {	
      Enumeration scan = indexKeys;
      Enumeration nextScan;
      nextFragment:
      while (true)
      {
        if (scan.hasMoreElements())
        {
          String lang = (String)indexKeys.nextElement();
          NonHierarchicalIndex t = getOrCreateTable(lang);
          nextScan = ((Vector)indexes.get(lang)).elements();
          if (b)
            break;
          Enumeration nodes = nextScan;
          while (nodes.hasMoreElements())
          {	
            TreeNode2 n = (TreeNode2)nodes.nextElement();
            Fragment frag = new Fragment(this, n.getName());
            allNodes.put(n.getName(), n);
            scan = n.children.elements();
            if (b)
              continue nextFragment;
            Enumeration children = scan;
            while (true)
            {
              if (children.hasMoreElements())
              {
                frag.addName(((TreeNode2)children.nextElement()).getName());
                if (b)
                  break;
                if (!b)
                  continue;
              }
              t.addFragment(frag);
              break;
            }
            if (b)
              break;  
          }
          if (!b)
            continue nextTable;
        }
        // Phase two starts once the imported-symbol keys run out: each imported type's Attribute
        // name is added as a label to its book's table.
        nextScan = hierarchical.keys();
        break;
      }
      Enumeration langs = nextScan;
      Enumeration afterScan;
      nextTerms:
      while (true) 
      {	
        if (langs.hasMoreElements())
        {
          String lang = (String)langs.nextElement();
          NonHierarchicalIndex t = getOrCreateTable(lang);
          Object item = hierarchical.get(lang);
          nextItem:
          while (true)
          {
            afterScan = ((Vector)item).elements();
            if (b)
              break nextTerms;
            Enumeration attrs = afterScan;
            while (attrs.hasMoreElements())
            {		
              Attribute bd = (Attribute)attrs.nextElement();
              item = bd;
              if (b)
                continue nextItem;
              if (item != null)
                t.addLabel(bd.getName());
              if (b)
                break;  
            } 
            if (b)
              break;
            continue nextTerms;
          }
        }
        afterScan = parTab.keys();
        break;
      }	
      Enumeration parents = afterScan;
      Hashtable archiveTarget;
      while (true) 
      {	
        // Phase three: each non-terminal Attribute is loaded into a new ArchiveEntry and stored in
        // tables under the entry's name.
        if (parents.hasMoreElements())
        {
          Attribute parentAttr = (Attribute)parTab.get((String)parents.nextElement());
          ArchiveEntry archive = new ArchiveEntry();
          archive.load(parentAttr, this);
          archiveTarget = tables;
          if (b)
            break;
          archiveTarget.put(archive.getName(), archive); 
          if (!b)
            continue;
        }
        archiveTarget = binaryNodes;
        break;
      }
      Enumeration docs = archiveTarget.keys();
      Hashtable docTarget;
      while (true) 
      {	
        // Phase four: each production Index is loaded into a Document2 and stored in bindings
        // under its kind, replacing an earlier document of the same kind.
        if (docs.hasMoreElements())
        {
          Index d = (Index)binaryNodes.get((String)docs.nextElement());
          Document2 doc = new Document2();
          doc.load(d, this);
          docTarget = bindings;
          if (b)
            break;
          docTarget.put(doc.getKind(), doc);  
          if (!b)
            continue;
        }
        docTarget = stopWords;
        break;
      }	
      Enumeration words = docTarget.keys();
      int more = 0;
      int started;
      while (true) 
      {	
        // Phase five: each literal Summary becomes a LookupEntry. Its values vector must alternate
        // a String and an Integer; ["a", 1, "b", 2] adds ("a", 1) then ("b", 2), while an
        // odd-length vector throws when the missing Integer is read.
        if (words.hasMoreElements())
        {
          Summary lt = (Summary)stopWords.get((String)words.nextElement());
          LookupEntry entry = new LookupEntry(lt.getName());
          more = 0;
          if (b)
          {
            started = 1;
            break;
          }
          int i = more;
          while (true)
          {
            if (i < lt.getValues().size())
            {
              String s4 = (String)lt.getValues().elementAt(i);
              i++;
              entry.add(s4, ((Integer)lt.getValues().elementAt(i)).intValue());
              i++;
              if (b)
                break;
              if (!b)
                continue;
            }
            attributes.put(entry.getName(), entry);
            break;
          }
          if (!b)
            continue;
        }
        words = allNodes.keys();
        started = 0;
        break;
      }	 
      // Final phase: started toggles between testing for another key (setting more) and consuming
      // it, so each node in allNodes is read into a SyntaxNode; the method returns when the keys
      // run out.
      while (true)
      {
        if (started != 0)
        {
          if (more != 0)
          {
            TreeNode2 treeNode = (TreeNode2)allNodes.get(words.nextElement());	
            SyntaxNode entryNode = new SyntaxNode().readFromNode(treeNode, null, this);   
            String id = entryNode.getName();
            ResourceIndex index = this;
            if (!b)
            {
              // The first node read under a name wins the name mapping; a later one is still
              // considered for roots.
              if (index.entriesByName.get(id) == null)
                entriesByName.put(id, entryNode); 
              index = this;
            }
            if (!b)
            {
              // Nodes the owner reports as builtin stay out of roots, so findFirstEntry and the
              // index lookups never start from them.
              if (!index.owner.isBuiltin(entryNode))
              {
                index = this;
                index.roots.addElement(entryNode);
              }
            }
            else
              index.roots.addElement(entryNode);
            if (!b)
            {
              started = 0;
              continue;
            }
          }
          return;
        }
        more = words.hasMoreElements() ? 1 : 0;
        started = 1;
      }
    }
  }
  
  /**
   * Splits the text into name tokens, resolves them with findByNames and asks the owner for a
   * label built from the original text and the found node; unresolved text yields null.
   */
  public String resolveName(String s)
  {
    Vector stack = new Vector();
    StringTokenizer str = new StringTokenizer(s, unscramble(""));
    for(int i = 0; str.hasMoreTokens(); i++)
    {
      String s2 = str.nextToken();
      stack.addElement(s2);
      if(AttributeDef.disabled)
        break;
    }
    SyntaxNode node = findByNames(stack);
    if(node == null)
      return null;
    return owner.keyLabel(new Key(s), node);
  }

  /**
   * Builds text from the resolved node's own path tokens followed by those input tokens lying
   * beyond that path's length; with a three-token path and five input tokens, input tokens 3 and 4
   * (counting from zero) follow the path. No separator is added between pieces here.
   */
  public String describePath(String s)
  {
    boolean J = AttributeDef.disabled;
    Vector stack = new Vector(); 
    StringTokenizer str = new StringTokenizer(s, unscramble(""));
    for(int i = 0; str.hasMoreTokens(); i++)
    {
      String s3 = str.nextToken();
      stack.addElement(s3);
      if(J)
        break;
    }
    SyntaxNode node = findByNames(stack);
    SyntaxNode found = node;
    if (!J)
    {
      if (found == null)
        return null;
      found = node;
    }
    Vector path = found.getPathTokens();
    StringBuffer buf = new StringBuffer();
    Enumeration names = path.elements();
    while (names.hasMoreElements())
    {
      buf.append(new StringBuffer().append("").append(names.nextElement()).toString());
      if(J)
        break;
    }
    int j = path.size();
    StringBuffer result;
    while (true) 
    {
      if (j < stack.size())
      {
        result = buf.append(new StringBuffer().append("").append(stack.elementAt(j)).toString()); 
        if (J) 
          break; 
        j++;
        if (!J)
          continue;
      }
      result = buf;
      break;
    }
    return result.toString();            
  }
  
  public SyntaxNode getEntryByName(String s)
  {
    return (SyntaxNode)entriesByName.get(s);
  }
  
  /**
   * Same tokenizing as resolveName, returning the node itself; null text gives null.
   */
  public SyntaxNode findEntry(String s)
  {
    if (s == null)
      return null;
    Vector stack = new Vector();   
    StringTokenizer str = new StringTokenizer(s, unscramble(""));
    for(int i = 0; str.hasMoreTokens(); i++)
    {
      String s2 = str.nextToken();
      stack.addElement(s2); 	
      if(AttributeDef.disabled)
        break;
    }	
    return findByNames(stack);
  }
  
  /**
   * Yields the attribute definition of the node at a numeric position, or null when no node is
   * found there.
   */
  public AttributeDef resolvePosition(Key position)
  { 
    boolean j = AttributeDef.disabled;   
    SyntaxNode node = findByPosition(position);
    SyntaxNode found = node;
    if (!j)
    {
      if (found == null)
        return null;
      found = node;
    }
    return found.attribute;
  }

  /**
   * A null key gives null; otherwise the key's components are matched by findByIndices.
   */
  public SyntaxNode findByPosition(Key position)
  { 
    if (position == null)
      return null; 
    return findByIndices(position.getComponents());   
  }
  	
  /**
   * Resolves a name path by scanning from the last token backwards: numeric tokens are collected
   * as child codes until the first name token, which is looked up in entriesByName; the tokens
   * before it must match its ancestors (checkPath), and the collected codes are then walked
   * downward (walkPath). A leaf is returned without walking, and a path made only of numbers is
   * handed to the owner as a Key. Null or empty input gives null.
   */
  public SyntaxNode findByNames(Vector names)
  {
    boolean J = AttributeDef.disabled;
    Vector list = names;
    if (!J)
    {
      if (list == null)
        return null;
      list = names;
    }
    int i = list.isEmpty() ? 1 : 0;
    if (!J)
    {
      if (i != 0)
        return null;
      i = names.size() - 1;
    }
    int pos = i;
    Vector indices = new Vector();
    int t;
    while (true)
    {
      scan:
      {
        // Tokens are read from the end; for ["a","b","4","2"] the scan collects 2 and then 4,
        // leaving indices as [2, 4] when it reaches "b".
        if (pos >= 0)
        {
          String s = (String)names.elementAt(pos);
          t = HelpSetLoader.debug ? 1 : 0;
          if (!J)
          {
            if (!J)
            {
              if (t != 0)
                System.err.println(new StringBuffer().append(unscramble(""))
                  .append(s).toString());
              t = Character.isDigit(s.charAt(0)) ? 1 : 0;
            }
            if (!J)
            {
              // A token starting with a digit must parse fully as an integer; "4x" logs the
              // NumberFormatException and makes the whole lookup return null.
              if (t != 0)
              {
                Integer n;
                try 
                {
                  n = new Integer(s);
                }
                catch(NumberFormatException ex)
                {
                  info(new StringBuffer().append(unscramble("")).
                    append(ex).toString());
                  return null; 
                }
                indices.addElement(n); 
                pos--;
                if (!J)
                {
                  if (J)
                    break scan;
                  continue;
                }
              }
              t = HelpSetLoader.debug ? 1 : 0;
            }
            if (t != 0)
              System.err.println(new StringBuffer().append(unscramble("")).append(s)
                .toString());
            // An unknown name fails the whole lookup, with the name and this book's name sent to
            // the owner's debug log.
            SyntaxNode node = (SyntaxNode)entriesByName.get(s);
            SyntaxNode found = node;
            if (!J)
            {
              if (found == null)
              { 
                if (HelpSetLoader.debug)
                  System.err.println(unscramble(""));
                owner.debugLog(new StringBuffer().append(unscramble("")).
                  append(s).append(unscramble("")).
                  append(this.name).toString());
                return null;
              }
              found = node;
            }
            // For a leaf the collected codes are not walked: the leaf is returned once the
            // preceding tokens match its ancestors, so trailing numbers after a leaf name are
            // accepted and ignored.
            boolean terminal = !found.hasChildren();
            if (!J)
            {
              if (terminal)
              {
                boolean ok = HelpSetLoader.debug;
                ResourceIndex index;
                check:
                {
                  if (!J)
                  {
                    if (ok)
                      System.err.println(unscramble("")); 
                    index = this;
                    if (J)
                      break check;
                    ok = index.checkPath(names, pos - 1, node);
                  }
                  if (ok) 
                    return node; 
                  index = this;
                }
                index.owner.debugLog(new StringBuffer().append(unscramble("")).
                  append(node).toString());
                return null;
              }
              terminal = HelpSetLoader.debug;
            }
            ResourceIndex index;
            if (!J)
            {
              if (terminal)
                System.err.println(unscramble(""));
              index = this;
              if (J)
                return index.walkPath(node, indices);
              // For a node with children, the preceding tokens must match its ancestors, and
              // walkPath then follows the collected codes; in the example above it follows child
              // code 4 and then 2 below "b".
              terminal = index.checkPath(names, pos - 1, node);
            }
            if (!terminal) 
            {
              if (HelpSetLoader.debug)
                System.err.println(unscramble("")); 
              owner.debugLog(new StringBuffer().append(unscramble(""))
                .append(node).toString());
              return null;
            }
            index = this;
            return index.walkPath(node, indices);
          }
          break;
        }
      }
      // Reached only when every token is numeric: the codes were collected last-first and are
      // reversed into input order before the owner looks up the Key, so ["1","4","2"] gives
      // indices [2,4,1] and the key [1,4,2].
      t = indices.size();
      break;
    }
    int[] is = new int[t];
    int from = indices.size() - 1;
    int to = 0;
    while (from >= 0)
    {
      is[to] = (Integer)indices.elementAt(from);
      from--;
      to++;
      if (J)
        break;
    }
    return owner.getEntry(new Key(is));
  } 
  
  /**
   * Descends from node through children chosen by code, reading indices from its last element back
   * to its first, which restores input order. A child that cannot be found gives null, and a node
   * without children is returned at once, leaving any remaining codes unused.
   */
  private SyntaxNode walkPath(SyntaxNode node, Vector indices)
  {
    boolean J = AttributeDef.disabled;
    int n = indices.size();
    int i = HelpSetLoader.debug ? 1 : 0;
    if (!J)
    {
      if (i != 0)
        System.err.println(new StringBuffer().append(unscramble("")).append(n).toString());
      i = n - 1;
    }
    while (i >= 0)
    {
      int id = (Integer)indices.elementAt(i);
      if (!J)
      {
        if (HelpSetLoader.debug)
          System.err.println(new StringBuffer().append(unscramble("")).append(node.getName())
            .append(node.describe()).toString());
        node = node.findChildByCode(id);       
      }
      SyntaxNode child = node;
      if (!J)
      {
        if (child == null)
        {
          if (HelpSetLoader.debug)
            System.err.println(unscramble(""));
          return null;
        }
        child = node;
      }
      if (J)
        return child;
      if (!child.hasChildren()) 
      {
        child = node;
        return child;
      }
      i--;
      if (J)
        return node;
    }
    return node;
  }

  /**
   * Checks that tokens from position i down to 0 name node's ancestors in order, each matching
   * either an ancestor's name or, for a token starting with a digit, its code. The chain must end
   * exactly at a node without a parent: for ["a","b","c"] with c found at position 2 and i = 1,
   * "b" must match c's parent, "a" must match b's parent, and a must have no parent.
   */
  private boolean checkPath(Vector names, int i, SyntaxNode node) 
  {	
    boolean J = AttributeDef.disabled;
    int last = names.size() - 1;
    if (!J)
    {
      if (last >= i)
      {
        // A node without a parent fails even when no tokens precede it; with i of -1 and a parent
        // present the check passes.
        SyntaxNode child = node.getParent();
        if (child == null)
          return false; 
        int start = i;
        if (!J)
        {
          if (start == -1) 
            return true; 
          start = i;
        }
        int pos = start;
        int isRelev;
        while (pos >= 0) 
        {
          String s = (String)names.elementAt(pos);
          isRelev = Character.isDigit(s.charAt(0)) ? 1 : 0;
          if (J)
            return (isRelev & 1) != 0; 
          SyntaxNode next;
          step:
          {
            checked:
            {
              matched:
              {
                if (!J)
                {
                  if (isRelev != 0)
                  {
                    int num;
                    try
                    {
                      num = Integer.parseInt(s); 
                    }
                    catch (NumberFormatException ex) 
                    {
                      owner.debugLog(new StringBuffer().append
                        (unscramble("")).append(s).append(" ").
                        append(ex).toString());
                      return false;
                    }
                    int value = num;
                    if (J)
                      return (value & 1) != 0;
                    // A numeric token must equal the ancestor's code; a token that does not parse
                    // is logged and fails the check.
                    if (value != child.getCode())
                    {
                      value = 0;
                      return (value & 1) != 0;
                    }
                    if (!J)
                      break matched;
                  }
                  isRelev = child.getName().equals(s) ? 1 : 0;  
                }
                if (J)
                  break checked;
                if (isRelev == 0)
                  return false;
              }
              next = child.getParent();
              if (J)
                break step;
              child = next;
              isRelev = pos;
            }
            // At position 0 the token just matched must be the top of the chain, so the result is
            // true only when the matched ancestor has no parent.
            if (isRelev == 0)
              return child == null;
            next = child;
          }
          // Running out of ancestors while tokens remain fails the check.
          if (next == null)
            return false;
          pos--;
          if (J)
            break;
        }
        isRelev = 0;
        return (isRelev & 1) != 0;
      }
      last = 1;
    }
    return (last & 1) != 0;
  }
  
  /**
   * Finds the node for a numeric path. Candidates are the current node, or every root when there
   * is none, and a candidate is used only when its path ids are a prefix of indices. From it the
   * walk descends child by child by code, returning the first node that has an attribute, or the
   * node where the codes end if it is at least as deep as the path. Null input and paths matching
   * no candidate give null.
   */
  public SyntaxNode findByIndices(int[] indices)
  {
    boolean J = AttributeDef.disabled;
    if (indices == null)
      return null;  
    SyntaxNode node = getCurrent();
    Vector parent = new Vector();
    pick:
    {
      if (!J)
      {
        if (node != null)
        {
          parent.addElement(node);
          break pick;
        }
        parent = copyRoots();
      }
      if (J)
        parent.addElement(node); 
    }
    int i = 0;
    while (i < parent.size())
    { 
      SyntaxNode parentNode = (SyntaxNode)parent.elementAt(i);
      int[] nodeIndices = parentNode.getPathIds();
      if (!J)
      {
        // A candidate deeper than the requested path cannot be its prefix and is skipped.
        if (indices.length >= nodeIndices.length)
        {
          int index = 0;
          int left;
          int right;
          while (true)
          {
            if (index < nodeIndices.length)
            {
              left = indices[index];
              right = nodeIndices[index];
              if (J)
                break;
              if (left == right || J)
              {
                index++; 
                if (!J)
                  continue;
              }
            }
            left = index;
            right = nodeIndices.length;
            break;
          }
          // index now counts the leading codes shared with the candidate's path; only a full match
          // lets the descent start at the candidate.
          if (left >= right)
          {
            SyntaxNode walker = parentNode;
            descend:
            while (true)
            {
              int j = index;
              int k = indices.length;
              step:
              while (true)
              {
                SyntaxNode found;
                if (j < k)
                {
                  found = walker;
                  if (!J)
                  {
                    search:
                    {
                      if (!J)
                      {
                        if (found == null)
                          break search;
                        found = walker;
                      }
                      if (!J)
                      {
                        // A node with an attribute is returned as soon as it is reached, leaving
                        // further codes unread; with candidate path [1] and indices [1,4,2,0], an
                        // attribute on the node at [1,4,2] returns that node and the trailing 0 is
                        // ignored.
                        if (found.attribute != null) 
                          return walker;
                        found = walker;
                      }
                      // Each child whose code differs clears walker, so walker ends as the first
                      // matching child or as null when none matches.
                      Enumeration childScan = found.children.elements(); 
                      while (childScan.hasMoreElements())
                      {
                        walker = (SyntaxNode)childScan.nextElement();
                        j = indices[index];
                        k = walker.code;
                        if (J)
                          continue step;
                        if (j == k && !J)
                          break;
                        walker = null;
                      }
                    }
                    index++;
                    if (!J)
                      break;
                    found = walker;
                  }
                }
                else
                  found = walker;
                if (!J)
                {
                  if (found == null)
                    break descend;
                  found = walker;
                }
                if (!J)
                {
                  // A node shallower than the requested path and without an attribute does not
                  // count as a match, and the next candidate is tried.
                  if (found.getPathIds().length < indices.length) 
                  {
                    found = walker;
                    if (J)
                      return found;
                    if (found.attribute == null)
                      break descend;
                  }
                  found = walker;
                }
                return found;
              }
            }
          }
        }
        i++;
      }
      if (J) 
        break;  
    }
    return null; 
  }
  
  // Builds a key from a name path, resolving its leading name against this book where possible.
  public Key mergeFromNames(String name)
  {
    boolean J = AttributeDef.disabled;
    if (name == null)
      return null;
    SyntaxNode node = null;
    Vector names = new Vector();
    // Tokens are split on '.', so "x.0" gives ["x","0"]; a name with no tokens makes firstElement
    // throw NoSuchElementException.
    StringTokenizer tokenizer = new StringTokenizer(name, ".");
    SyntaxNode found;
    while (true)
    {
      resolved:
      {
        String head;
        split:
        {
          if (tokenizer.hasMoreTokens())
          {
            names.addElement(tokenizer.nextToken());
            if (J)
            {
              head = (String)names.firstElement();
              break split;
            }
            if (!J)
              continue;
          }
          head = (String)names.firstElement();
          if (!J)
          {
            // A leading number is not resolved here; the owner's splitPath route below handles it.
            if (Character.isDigit(head.charAt(0)))
              break resolved;
            head = (String)names.firstElement();
          }
        }
        String key = head;
        node = (SyntaxNode)entriesByName.get(key);
        found = node;
        if (J)
          break;
        if (found != null)
        {
          SyntaxNode entry = node;
          Vector list;
          if (!J)
          {
            // A node without an attribute may only stand alone; with more tokens after it, local
            // resolution is dropped so findByNames can check the whole path.
            if (entry.attribute == null)
            {
              list = names;
              if (!J)
              {
                if (list.size() > 1)
                {
                  node = null;
                  break resolved;
                }
                entry = node;
                list = entry.getPathTokens();
              }
            }
            else
            {
              entry = node;
              list = entry.getPathTokens();
            }
          }
          else
            list = entry.getPathTokens();
          // The node's path tokens are extended with every token after the first, so names now
          // spells the full path; for x with path tokens [a,b,x], "x.0" becomes [a,b,x,0].
          Vector merged = list;
          int i = 1;
          while (true)
          {
            if (i < names.size())
            {
              merged.addElement((String)names.elementAt(i));
              i++;
              if (J)
                break;
              if (!J)
                continue;
            }
            names = merged;
            break;
          }
        }
      }
      found = node;
      break;
    }
    if (!J)
    {
      if (found == null)
      {
        // Fallback: the owner splits the name its own way and findByNames resolves it; if that
        // also fails, the owner's parseSimpleKey decides the result.
        names = owner.splitPath(name);
        node = findByNames(names);
      }
      found = node;
    }
    if (!J)
    {
      if (found == null)
        return owner.parseSimpleKey(name);
      found = node;
    }
    // The node's path ids fill the front of the key and the remaining tokens must be integers;
    // continuing the example, ids [1,4,2] and token "0" give the key [1,4,2,0]. names must hold at
    // least as many tokens as the node has path ids, and a non-numeric extra token gives null.
    int[] is = found.getPathIds();
    int[] result = new int[names.size()];
    System.arraycopy(is, 0, result, 0, is.length);
    int length = is.length;
    while (length < result.length)
    {
      try
      {
        result[length] = new Integer((String)names.elementAt(length));
      }
      catch (NumberFormatException ex)
      {
        if (HelpSetLoader.debug)
          System.err.println(new StringBuffer().append(unscramble("")).append(name).toString());
        return null;
      }
      length++;
      if (J)
        break;
    }
    return new Key(result);
  }
  
  /**
   * Works like findByIndices but returns the deepest node reachable along indices: the descent
   * stops at the first node with an attribute, at the node reached after all codes, or at the last
   * matched node when no child has the next code. indices must not be null.
   */
  public SyntaxNode findByIndicesPrefix(int[] indices)
  {
    boolean J = AttributeDef.disabled;
    SyntaxNode node = getCurrent();
    Vector parent = new Vector();
    pick:
    {
      if (!J)
      {
        if (node != null)
        {
          parent.addElement(node);
          break pick;
        }
        parent = copyRoots();
      }
      if (J)
        parent.addElement(node);
    }
    int i = 0;
    while (i < parent.size())
    {
      SyntaxNode parentNode = (SyntaxNode)parent.elementAt(i);
      int[] nodeIndices = parentNode.getPathIds();
      if (!J)
      {
        if (indices.length >= nodeIndices.length)
        {
          int index = 0;
          int left;
          int right;
          while (true)
          {
            if (index < nodeIndices.length)
            {
              left = indices[index];
              right = nodeIndices[index];
              if (J)
                break;
              if (left == right || J)
              {
                index++;
                if (!J)
                  continue;
              }
            }
            left = index;
            right = nodeIndices.length;
            break;
          }
          if (left >= right)
          {
            SyntaxNode walker = parentNode;
            SyntaxNode result;
            while (index < indices.length)
            {
              SyntaxNode nf = walker;
              result = walker;
              if (J)
                return result;
              if (!J)
              {
                if (result.attribute != null)
                  return walker;
                result = walker;
              }
              Enumeration childScan = result.children.elements();
              while (childScan.hasMoreElements())
              {
                walker = (SyntaxNode)childScan.nextElement();
                int nxt = indices[index];
                if (!J)
                {
                  if (nxt == walker.code && !J)
                    break;
                  nxt = childScan.hasMoreElements() ? 1 : 0;
                }
                // No child carries the wanted code, so the node reached so far is returned; with
                // candidate [1] and indices [1,4,9], a node at [1,4] lacking child 9 is the
                // result.
                if (nxt == 0)
                {
                  result = nf;
                  return result;
                }
              }
              index++;
              if (J)
                break;
            }
            result = walker;
            return result;
          }
        }
        i++;
      }
      if (J)
        break;
    }
    return null;
  }

  /**
   * Plain table lookup; a kind outside the array's range throws ArrayIndexOutOfBoundsException.
   */
  public static String getKindName(int kind)
  {
    return NodeConstants.KIND_NAMES[kind];
  }

  /**
   * Maps kinds 0 to 6 to fixed codes and any other value to -1; kinds 0 and 6 both map to 0.
   */
  public static int getKindCode(int kind)
  {
    int none = -1;
    int value = kind;
    if (!AttributeDef.disabled)
    {
      switch (value)
      {
        case 0:
          return 0;
        case 1:
          return 43690;
        case 2:
          return 43706;
        case 3:
          return 43691;
        case 4:
          return 43708;
        case 5:
          return 1;
        case 6:
          return 0;
        default:
          value = none;
          break;
      }
    }
    return value;
  }

  /**
   * The high nibble picks the name table (0x40, 0x60 or 0x20) and the low nibble indexes it, so
   * 0x43 gives TYPE_NAMES_40[3] and 0x21 gives TYPE_NAMES_20[1]. Any other high nibble gives null,
   * with a message in debug mode.
   */
  public static String getCategoryName(int code)
  {
    boolean J = AttributeDef.disabled;
    int group = code & 0xf0;
    int expected = 64;
    if (!J)
    {
      if (group == expected)
        return NodeConstants.TYPE_NAMES_40[code & 0xf];
      group = code & 0xf0;
      expected = 96;
    }
    check:
    {
      if (!J)
      {
        if (group == expected)
          return NodeConstants.TYPE_NAMES_60[code & 0xf];
        group = code & 0xf0;
        if (J)
          break check;
        expected = 32;
      }
      if (group == expected)
        return NodeConstants.TYPE_NAMES_20[code & 0xf];
      group = HelpSetLoader.debug ? 1 : 0;
    }
    if (group != 0)
      System.err.println(unscramble(""));
    return null;
  }

  /**
   * Levels 0 to 4 index LEVEL_NAMES; anything else gives null, with a message in debug mode.
   */
  public static String getLevelName(int level)
  {
    boolean J = AttributeDef.disabled;
    int value = level;
    if (!J)
    {
      if (value < 5)
      {
        value = level;
        if (!J)
        {
          if (value >= 0)
            return NodeConstants.LEVEL_NAMES[level];
          value = HelpSetLoader.debug ? 1 : 0;
        }
      }
      else
        value = HelpSetLoader.debug ? 1 : 0;
    }
    if (value != 0)
      System.err.println(unscramble(""));
    return null;
  }

  /**
   * Returns the table of names awaited from bookName, creating it on first use. Creation also
   * tells the owner through addPending that this index waits on that book, adds the table to
   * pending and appends the name to trace; creating tables for "A" and then "B" adds "A " and then
   * "B " to trace.
   */
  private NonHierarchicalIndex getOrCreateTable(String bookName)
  {
    HelpSetLoader.log(new StringBuffer().append(unscramble("")).append(bookName).toString(), 0);
    NonHierarchicalIndex table = (NonHierarchicalIndex)this.pendingByName.get(bookName);
    NonHierarchicalIndex result = table;
    if (!AttributeDef.disabled)
    {
      if (result == null)
      {
        table = new NonHierarchicalIndex(this);
        table.suffix = bookName;
        this.pendingByName.put(bookName, table);
        owner.addPending(bookName, this);
        trace = new StringBuffer().append(trace).append(bookName).append(" ").toString();
        pending.addElement(table);
      }
      result = table;
    }
    return result;
  }

  /**
   * Removes the table from pendingByName and from the owner's pending records; pending and trace
   * still list it.
   */
  private void removeTable(String bookName)
  {
    this.pendingByName.remove(bookName);
    owner.removePending(bookName, this);
  }

  private NonHierarchicalIndex getTable(String bookName)
  {
    return (NonHierarchicalIndex)pendingByName.get(bookName);
  }

  /**
   * Resolves this index's pending table for other against other's content. Each fragment's node in
   * other is copied (or used in place when other is this index), linked nodes are re-rooted at
   * their definitions in other books, and the copy is grafted in place of its alias via
   * attachNode. Each label is then looked up in other's tables and handed to everything waiting on
   * it in positions. With no labels left the table is dropped, and with no table left the archive
   * entry types are settled and the index goes to the owner.
   */
  public void merge(ResourceIndex other) throws HelpLoadException
  {
    boolean J = AttributeDef.disabled;
    // A table for other's name must already exist, as made by getOrCreateTable while reading;
    // without one the reads of its fields throw NullPointerException.
    NonHierarchicalIndex table = getTable(other.getName());
    boolean self = false;
    ResourceIndex source = other;
    if (!J)
    {
      // Merging an index with itself is logged and sets self, which makes nodes be changed in
      // place instead of copied and skips attachNode.
      if (source == this)
      {
        source = this;
        source.owner.debugLog(unscramble(""));
        self = true;
      }
    }
    else
    {
      source.owner.debugLog(unscramble(""));
      self = true;
    }
    Vector fragments = table.fragments;
    int size = fragments.size();
    int i = 0;
    Vector list;
    while (true)
    {
      if (i < size)
      {
        list = fragments;
        if (J)
          break;
        String fragmentName = ((Fragment)list.elementAt(i)).getName();
        Object holder = other;
        resolve:
        while (true)
        {
          // A fragment name other does not define clears the owner's pending value and aborts the
          // merge with HelpLoadException.
          SyntaxNode node = ((ResourceIndex)holder).getEntryByName(fragmentName);
          SyntaxNode alias = node;
          if (!J)
          {
            if (alias == null)
            {
              owner.pending = null;
              throw new HelpLoadException(new StringBuffer().append(unscramble("")).append(other.getName())
                .append(unscramble("")).append(fragmentName).toString());
            }
            // aliases decides whether the fragment is used at all: without a node there under the
            // fragment's name the fragment is skipped, with a message in debug mode.
            alias = (SyntaxNode)aliases.get(fragmentName);
          }
          SyntaxNode existing = alias;
          if (existing == null)
          {
            if (!HelpSetLoader.debug)
              break;
            System.err.println(new StringBuffer().append(unscramble("")).append(fragmentName)
              .toString());
            if (!J)
              break;
          }
          SyntaxNode copy;
          // For a foreign book the node is copied before it is changed; for a self-merge the node
          // itself is changed.
          if (!self)
          {
            copy = node.copy();
            if (J)
              copy = node;
          }
          else
            copy = node;
          // A type label starting with the fixed prefix from unscramble marks a node whose
          // definition lives in another book; its top ancestor is then re-rooted onto the defining
          // node's parent.
          boolean linked = copy.typeLabel().startsWith(unscramble(""));
          if (!J)
          {
            if (linked)
            {
              ResourceIndex origin = (ResourceIndex)owner.entries.get(node.tag);
              if (!J)
              {
                if (origin == null)
                  origin = owner.getEntry(node.tag);
              }
              new SyntaxNode();
              // resolveOwner climbs to the copy's top ancestor and tags it with the name of the
              // book whose pending table lists it; that book then supplies the target node of the
              // same name.
              SyntaxNode root = resolveOwner(copy);
              String rootBook = root.tag;
              ResourceIndex rootIndex = (ResourceIndex)owner.entries.get(rootBook);
              ResourceIndex rootSource = rootIndex;
              if (!J)
              {
                if (rootSource == null)
                  rootIndex = owner.getEntry(rootBook);
                rootSource = rootIndex;
              }
              SyntaxNode targetNode = rootSource.getEntryByName(root.name);
              // The target's path ids are recomputed from its current parent chain before its type
              // and parent are read.
              targetNode.pathIds = computeIndices(targetNode);
              String kind = targetNode.typeLabel();
              String parentLabel = targetNode.parent.name;
              String targetBook = targetNode.tag;
              // While the target is itself linked, the chain is followed to the next book's node
              // of the same name; a node that cannot be found there throws HelpLoadException, and
              // the loop ends at a node whose type label lacks the prefix.
              while (kind.startsWith(unscramble("")))
              {
                ResourceIndex book = (ResourceIndex)owner.entries.get(targetBook);
                holder = book;
                if (J)
                  continue resolve;
                if (!J)
                {
                  if (holder == null)
                    book = owner.getEntry(targetBook);
                  holder = book.aliases.get(parentLabel);
                }
                SyntaxNode aliasNode = (SyntaxNode)holder;
                new SyntaxNode();
                SyntaxNode nextRoot = resolveOwner(targetNode);
                String nextBook = nextRoot.tag;
                ResourceIndex nextIndex = (ResourceIndex)owner.entries.get(nextBook);
                ResourceIndex nextSource = nextIndex;
                if (!J)
                {
                  if (nextSource == null)
                    nextIndex = owner.getEntry(nextBook);
                  nextSource = nextIndex;
                }
                SyntaxNode nextTarget = nextSource.getEntryByName(nextRoot.name);
                SyntaxNode checkedTarget = nextTarget;
                if (!J)
                {
                  if (checkedTarget == null)
                    throw new HelpLoadException(new StringBuffer()
                      .append(unscramble("")).append(nextIndex)
                      .append(unscramble("")).append(nextRoot).toString());
                  nextTarget.pathIds = computeIndices(nextTarget);
                  checkedTarget = nextTarget;
                }
                boolean nextLinked = checkedTarget.typeLabel().startsWith(unscramble(""));
                assign:
                {
                  SyntaxNode receiver;
                  if (!J)
                  {
                    if (nextLinked)
                    {
                      kind = nextTarget.typeLabel();
                      parentLabel = nextTarget.parent.name;
                      targetBook = nextTarget.tag;
                      if (!J)
                        continue;
                    }
                    receiver = nextTarget;
                    if (J)
                    {
                      receiver.parent = nextTarget.parent;
                      break assign;
                    }
                    receiver.pathIds = computeIndices(nextTarget);
                    nextLinked = self;
                  }
                  // The chained root takes the final target's parent (a copy unless this is a
                  // self-merge) and its code, and is tagged with other's name.
                  if (!nextLinked)
                  {
                    nextRoot.parent = nextTarget.parent.copy();
                    if (J)
                    {
                      receiver = nextRoot;
                      receiver.parent = nextTarget.parent;
                    }
                  }
                  else
                  {
                    receiver = nextRoot;
                    receiver.parent = nextTarget.parent;
                  }
                }
                nextRoot.tag = other.name;
                nextRoot.code = nextTarget.code;
                break;
              }
              // The first root is re-rooted the same way: it gets targetNode's parent (copied
              // unless self), targetNode's code and other's name as tag, and the copy's path ids
              // are recomputed over the new chain.
              SyntaxNode receiver = targetNode;
              if (!J)
              {
                receiver.pathIds = computeIndices(targetNode);
                if (!self)
                {
                  root.parent = targetNode.parent.copy();
                  if (J)
                  {
                    receiver = root;
                    receiver.parent = targetNode.parent;
                  }
                }
                else
                {
                  receiver = root;
                  receiver.parent = targetNode.parent;
                }
              }
              else
                receiver.parent = targetNode.parent;
              root.tag = other.name;
              root.code = targetNode.code;
              copy.pathIds = computeIndices(copy);
            }
            linked = self;
          }
          // linked now equals self, so in every foreign merge the copy is grafted, linked or not.
          if (!linked)
            attachNode(copy, existing);
          break;
        }
        i++;
        if (!J)
          continue;
      }
      list = table.labels;
      break;
    }
    // Second stage, the labels: remaining starts as a copy of all labels and loses each label that
    // gets fully resolved; it becomes the table's new label list.
    Vector terms = list;
    Vector remaining = (Vector)table.labels.clone();
    int count = terms.size();
    boolean resolved = true;
    int k = 0;
    while (true)
    {
      if (k < count)
      {
        String term = (String)terms.elementAt(k);
        // other.tables must define every label; the value, cast to AttributeDef, is what the
        // waiters receive, and an undefined label aborts with HelpLoadException.
        AttributeDef value = (AttributeDef)other.tables.get(term);
        if (J)
          break;
        Object holder = value;
        if (!J)
        {
          if (holder == null)
          {
            owner.pending = null;
            throw new HelpLoadException(new StringBuffer().append(unscramble("")).append(other.getName())
              .append(unscramble("")).append(term).toString());
          }
          holder = positions.get(term);
        }
        Vector waiting = (Vector)holder;
        Vector waitList = waiting;
        done:
        {
          if (!J)
          {
            // A label nobody waits on is stored in this index's tables and counts as resolved.
            if (waitList == null)
            {
              remaining.removeElement(term);
              tables.put(term, value);
              if (!J)
                break done;
            }
            waitList = waiting;
          }
          int waitCount = waitList.size();
          int w = 0;
          while (true)
          {
            boolean ok;
            collect:
            {
              if (w < waitCount)
              {
                Object item = waiting.elementAt(w);
                // A waiting SyntaxNode receives the definition through setAttribute unless the
                // definition's type is 0, which marks the label unresolved; a waiting ArchiveEntry
                // gets it as its parent, and any other object is only logged.
                ok = item instanceof SyntaxNode;
                if (!J)
                {
                  handled:
                  {
                    unknown:
                    {
                      Object entry;
                      archive:
                      {
                        if (!J)
                        {
                          if (ok)
                          {
                            Object receiver = value;
                            if (!J)
                            {
                              // resolved is not reset per label, so once one label meets a type-0
                              // definition, every later label with waiters also stays in
                              // remaining.
                              if (((AttributeDef)receiver).getType() == 0)
                              {
                                resolved = false;
                                if (!J)
                                {
                                  ok = resolved;
                                  break collect;
                                }
                              }
                              receiver = item;
                            }
                            ((SyntaxNode)receiver).setAttribute(value);
                            if (!J)
                              break handled;
                          }
                          entry = item;
                          if (J)
                            break archive;
                          ok = entry instanceof ArchiveEntry;
                        }
                        if (!ok)
                          break unknown;
                        entry = item;
                      }
                      ((ArchiveEntry)entry).setParent(value);
                      if (!J)
                        break handled;
                    }
                    owner.debugLog(new StringBuffer()
                      .append(unscramble(""))
                      .append(item).toString());
                  }
                  w++;
                  if (!J)
                    continue;
                  ok = resolved;
                }
              }
              else
                ok = resolved;
            }
            cleanup:
            {
              if (!J)
              {
                // A fully served label leaves positions and remaining; an unresolved one stays,
                // and in that case the table's fragment list is emptied.
                if (!ok)
                  break cleanup;
                positions.remove(term);
                remaining.removeElement(term);
              }
              if (!J)
                break;
            }
            table.fragments.removeAllElements();
            break;
          }
        }
        k++;
        if (!J)
          continue;
      }
      table.labels = remaining;
      break;
    }
    // An empty remaining list removes the table; the method goes on only if hasTables then reports
    // no table pending for any book.
    boolean empty = remaining.isEmpty();
    if (!J)
    {
      if (empty)
        removeTable(other.getName());
      empty = hasTables();
    }
    if (!J)
    {
      if (!empty)
        return;
      empty = true;
    }
    boolean consistent = empty;
    ArchiveEntry copy = null;
    // Final stage: each archive entry whose clone has type 0 follows the string form of getRoot()
    // through tables until it reaches an entry with a non-zero type, whose type is copied into the
    // entry's parent. With A (type 0, root B), B (type 0, root C) and C (type 5), A's parent gets
    // type 5. A root name absent from tables clears consistent, after which no parent types are
    // set for this or later entries.
    Enumeration keys = tables.keys();
    while (true)
    {
      if (keys.hasMoreElements())
      {
        String key = (String)keys.nextElement();
        ArchiveEntry entry = (ArchiveEntry)tables.get(key);
        cloning:
        {
          try
          {
            copy = (ArchiveEntry)entry.clone();
          }
          catch (Exception ex)
          {
            break cloning;
          }
          if (J)
            break;
        }
        byte state = copy.getType();
        follow:
        {
          int step;
          if (!J)
          {
            if (state != 0)
              break follow;
            step = 0;
          }
          else
            step = 1;
          while (true)
          {
            if (step != 0)
            {
              store:
              {
                if (state == 0)
                {
                  copy = (ArchiveEntry)tables.get(copy.getRoot().toString());
                  if (copy != null)
                  {
                    step = 0;
                    continue;
                  }
                  consistent = false;
                  if (J)
                    break store;
                }
                if (consistent)
                  entry.parent.type = copy.getType();
              }
              tables.put(key, entry);
              break;
            }
            state = copy.getType();
            step = 1;
          }
        }
        if (!J)
          continue;
      }
      // Runs once after all entries are checked, registering this now fully resolved index with
      // the owner.
      owner.addEntry(this);
      break;
    }
  }

  /**
   * Grafts a merged copy into this book in place of the alias node replaced. If the copy's parent
   * is known here by name the copy becomes its child; otherwise the ancestors are climbed until
   * one is known, and the branch up to just below it is attached there, registered by name and
   * pruned with relink. When an attach point is found, replaced's children move to the copy and
   * the copy takes replaced's place in roots; the alias is removed and the copy registered by name
   * in all cases.
   */
  private void attachNode(SyntaxNode node, SyntaxNode replaced)
  {
    boolean J = AttributeDef.disabled;
    node.tag = name;
    SyntaxNode parent = node.parent;
    if (!J)
    {
      if (parent != null)
      {
        SyntaxNode local = getEntryByName(parent.getName());
        SyntaxNode found = local;
        attached:
        {
          int step;
          if (!J)
          {
            // Direct case: the parent is known here, so the copy is added under it with a fresh
            // child list and then gets replaced's children if replaced has any; an exception while
            // moving them is only printed.
            if (found != null)
            {
              local.addChild(node);
              node.parent = local;
              node.children = new Vector();
              boolean full = replaced.hasChildren();
              if (!J)
              {
                if (full)
                {
                  try
                  {
                    node.addAllChildren(replaced);
                  }
                  catch (Exception ex)
                  {
                    ex.printStackTrace();
                  }
                  this.roots.removeElement(replaced);
                  this.roots.addElement(node);
                  if (!J)
                    break attached;
                }
                this.roots.removeElement(replaced);
              }
              this.roots.addElement(node);
              if (!J)
                break attached;
              step = 0;
            }
            else
              step = 0;
          }
          else
            step = 1;
          while (true)
          {
            if (step != 0)
            {
              SyntaxNode anchor;
              located:
              {
                climbed:
                {
                  // Climb: each step moves parent one level up and looks it up here by name; when
                  // the chain ends without a match, each node from the copy up to its top is
                  // tagged with this book's name and registered in entriesByName, and no attach
                  // point is used.
                  if (found == null)
                  {
                    anchor = parent;
                    if (J)
                      break located;
                    if (!J)
                    {
                      if (anchor == null && !J)
                        break climbed;
                      parent = parent.getParent();
                      anchor = parent;
                    }
                    register:
                    {
                      if (!J)
                      {
                        if (anchor != null && !J)
                          break register;
                        anchor = node;
                      }
                      SyntaxNode walker = anchor;
                      while (walker != null)
                      {
                        walker.tag = name;
                        entriesByName.put(walker.getName(), walker);
                        walker = walker.getParent();
                        if (J)
                          break climbed;
                        if (J)
                          break;
                      }
                      if (!J)
                        break climbed;
                    }
                    local = getEntryByName(parent.getName());
                    if (!J)
                    {
                      step = 0;
                      continue;
                    }
                  }
                }
                anchor = local;
              }
              if (!J)
              {
                // Attach point found at local: child becomes the copy's ancestor directly below a
                // node named like local, and that ancestor is added as local's child.
                if (anchor != null)
                {
                  SyntaxNode child = node;
                  while (true)
                  {
                    if (!child.getParent().getName().equals(local.getName()))
                    {
                      child = child.getParent();
                      if (child != null)
                        continue;
                      if (J)
                        break;
                    }
                    local.addChild(child);
                    child.parent = local;
                    break;
                  }
                  // Each node from the copy's parent up to child is tagged with this book's name
                  // and registered, so names on the new branch resolve here; nothing is registered
                  // when the copy itself is child.
                  SyntaxNode walker = node;
                  while (true)
                  {
                    Exception failure;
                    failed:
                    {
                      SyntaxNode receiver;
                      ready:
                      {
                        reached:
                        {
                          if (!walker.getName().equals(child.getName()))
                          {
                            walker = walker.getParent();
                            receiver = walker;
                            if (J)
                              break ready;
                            if (!J)
                            {
                              if (receiver == null && !J)
                                break reached;
                              walker.tag = name;
                              entriesByName.put(walker.getName(), walker);
                            }
                            if (!J)
                              continue;
                          }
                        }
                        // The copy then gets a fresh child list filled with replaced's children;
                        // an exception here is only printed.
                        try
                        {
                          node.children = new Vector();
                          receiver = node;
                        }
                        catch (Exception ex)
                        {
                          failure = ex;
                          break failed;
                        }
                      }
                      try
                      {
                        receiver.addAllChildren(replaced);
                        break;
                      }
                      catch (Exception ex)
                      {
                        failure = ex;
                      }
                    }
                    failure.printStackTrace();
                    break;
                  }
                  // relink prunes the ancestors between the copy and child so each keeps only the
                  // link leading to the copy, and the copy replaces replaced in roots.
                  relink(child, node);
                  this.roots.removeElement(replaced);
                  this.roots.addElement(node);
                }
                node.tag = name;
                entriesByName.put(node.getName(), node);
              }
              break;
            }
            found = local;
            step = 1;
          }
        }
        if (J)
        {
          this.roots.removeElement(replaced);
          this.roots.addElement(node);
        }
      }
      else
      {
        this.roots.removeElement(replaced);
        this.roots.addElement(node);
      }
    }
    else
      this.roots.addElement(node);
    // Common end: the alias is no longer pending, and the copy is mapped under its own name with
    // this book's tag, replacing any earlier node of that name.
    aliases.remove(replaced.getName());
    if (!J && node != null)
    {
      node.tag = name;
      entriesByName.put(node.getName(), node);
    }
  }

  /**
   * Turns the chain from start up to the ancestor named like node into a single path: each
   * ancestor visited keeps only the branch leading to start. For a chain node, a, b, start: b
   * keeps only start, a only b, and node only a. When start already has node's name, or its name
   * equals the fixed string from unscramble, start becomes the current node and nothing is pruned;
   * otherwise start must have a parent.
   */
  public void relink(SyntaxNode node, SyntaxNode start)
  {
    boolean J = AttributeDef.disabled;
    boolean equals = node.name.equals(start.name);
    SyntaxNode from;
    setup:
    {
      if (!J)
      {
        if (equals)
        {
          current = start;
          return;
        }
        from = start;
        if (J)
          break setup;
        equals = from.name.equals(unscramble(""));
      }
      if (equals)
      {
        current = start;
        return;
      }
      from = start.parent;
    }
    SyntaxNode step = from;
    do
    {
      if (step.name.equals(node.name))
      {
        replaceChildren(step, start);
        return;
      }
      replaceChildren(step, start);
      start = step;
      step = step.parent;
    } while (step != null);
  }

  /**
   * Discards node's existing children and leaves child as the only one; a null node is ignored.
   */
  public void replaceChildren(SyntaxNode node, SyntaxNode child)
  {
    if (!AttributeDef.disabled)
    {
      if (node == null)
        return;
      node.children = new Vector();
      node.addChild(child);
    }
  }

  /**
   * Climbs from start to its top ancestor, finds that ancestor's book by tag (through the owner's
   * entries, then getEntry), and re-tags the top with the key of a pending table in that book that
   * has a fragment labelled with the top's name. If no table lists it, the tag becomes the last
   * key enumerated, or null when the book has no pending tables. The top ancestor is returned.
   */
  private SyntaxNode resolveOwner(SyntaxNode start)
  {
    Object node = start;
    boolean J = AttributeDef.disabled;
    Object up;
    while (true)
    {
      if (((SyntaxNode)node).parent != null)
      {
        up = ((SyntaxNode)node).parent;
        if (J)
          break;
        node = up;
        if (!J)
          continue;
      }
      up = owner.entries.get(((SyntaxNode)node).tag);
      break;
    }
    ResourceIndex book = (ResourceIndex)up;
    ResourceIndex found = book;
    if (!J)
    {
      if (found == null)
      {
        found = owner.getEntry(((SyntaxNode)node).tag);
        book = found;
      }
    }
    else
      book = found;
    String key = null;
    // Hashtable enumeration order is unspecified, so when several tables list the name, which key
    // wins is not fixed.
    Enumeration keys = book.pendingByName.keys();
    while (keys.hasMoreElements())
    {
      key = (String)keys.nextElement();
      Vector fragments = ((NonHierarchicalIndex)book.pendingByName.get(key)).fragments;
      if (J)
        return (SyntaxNode)node;
      int i = 0;
      int equals;
      while (true)
      {
        matched:
        {
          if (i < fragments.size())
          {
            Fragment fragment = (Fragment)fragments.elementAt(i);
            if (!J)
            {
              equals = fragment.label.equals(((SyntaxNode)node).name) ? 1 : 0;
              if (J)
                break;
              if (equals != 0 && !J)
                break matched;
              i++;
            }
            if (!J)
              continue;
          }
        }
        equals = i;
        break;
      }
      if (equals != fragments.size() && !J || J)
        break;
    }
    ((SyntaxNode)node).tag = key;
    return (SyntaxNode)node;
  }

  /**
   * Collects codes from node up through its parents, inserting each at the front, so the result is
   * ordered root first; a chain whose codes from the top are 1, 4 and 2 gives [1, 4, 2], and a
   * null node gives an empty array.
   */
  private int[] computeIndices(SyntaxNode node)
  {
    boolean J = AttributeDef.disabled;
    Vector vector = new Vector();
    Vector list;
    while (true)
    {
      if (node != null)
      {
        list = vector;
        if (J)
          break;
        list.insertElementAt(new Integer(node.code), 0);
        node = node.parent;
        if (!J)
          continue;
      }
      list = vector;
      break;
    }
    int[] is = new int[list.size()];
    int i = 0;
    Enumeration values = vector.elements();
    int[] result;
    while (values.hasMoreElements())
    {
      result = is;
      if (J)
        return result;
      result[i++] = (Integer)values.nextElement();
      if (J)
        break;
    }
    result = is;
    return result;
  }

  /**
   * Reads the index-table section: a count and a line end, then per book its name, a fragment
   * count and, per fragment, its label, a name count and that many names, each book closed by a
   * line end. getOrCreateTable runs for each book, so each one is registered with the owner as
   * awaited even if it lists no fragments.
   */
  public void readIndexTables() throws IOException
  {
    boolean J = AttributeDef.disabled;
    int count = input.readInt();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    skipLine();
    int i = 0;
    next:
    while (true)
    {
      int k = i;
      while (k < count)
      {
        String bookName = input.readUTF();
        info(new StringBuffer().append("\t").append(i).append(unscramble("")).append(bookName).toString());
        NonHierarchicalIndex table = getOrCreateTable(bookName);
        int fragmentCount = input.readInt();
        info(new StringBuffer().append("\t").append(i).append(unscramble("")).append(fragmentCount).toString());
        int f = 0;
        while (true)
        {
          if (f < fragmentCount)
          {
            Fragment fragment = new Fragment(this, input.readUTF());
            int nameCount = input.readInt();
            // k is reused as the name counter here; it is set back to the book counter i when the
            // next book starts, so the outer bound still counts books.
            k = 0;
            if (J)
              break;
            int n = k;
            while (true)
            {
              if (n < nameCount)
              {
                fragment.addName(input.readUTF());
                n++;
                if (J)
                  break;
                if (!J)
                  continue;
              }
              table.addFragment(fragment);
              f++;
              break;
            }
            if (!J)
              continue;
          }
          skipLine();
          i++;
          if (J)
            return;
          continue next;
        }
      }
      return;
    }
  }

  /**
   * Reads the label section: a count and a line end, then per book a name, a label count and that
   * many labels followed by a line end; the labels go to that book's pending table.
   */
  public void readHierarchicalTables() throws IOException
  {
    boolean J = AttributeDef.disabled;
    int count = input.readInt();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    skipLine();
    int i = 0;
    while (i < count)
    {
      NonHierarchicalIndex table = getOrCreateTable(input.readUTF());
      int termCount = input.readInt();
      int t = 0;
      while (true)
      {
        if (t < termCount)
        {
          table.addLabel(input.readUTF());
          t++;
          if (J)
            break;
          if (!J)
            continue;
        }
        skipLine();
        i++;
        break;
      }
      if (J)
        return;
    }
  }

  /**
   * Reads one string from the secondary stream, or returns null without reading when the owner
   * does not follow links or there is no secondary stream.
   */
  public String readSecondaryString() throws IOException
  {
    boolean J = AttributeDef.disabled;
    ResourceIndex index = this;
    if (!J)
    {
      if (!index.owner.isFollowLinks())
        return null;
      index = this;
    }
    DataInputStream in = index.secondaryInput;
    if (!J)
    {
      if (in == null)
        return null;
      in = this.secondaryInput;
    }
    String s = in.readUTF();
    HelpSetLoader.log(new StringBuffer().append(unscramble("")).append(s).toString(), 0);
    return s;
  }

  /**
   * Reads a whole book from the stream pair; the sections must come in exactly this order because
   * they share one sequential stream. Array-bounds and malformed-UTF errors become
   * HelpLoadException naming the owner's current location, and other I/O errors are rethrown as a
   * new IOException after an optional debug dump.
   */
  public void readHeader() throws HelpLoadException, IOException
  {
    boolean J = AttributeDef.disabled;
    try
    {
      skipLine();
      // Version and description come from the secondary stream and are null when it is not read,
      // replacing the constructors' initial values.
      version = readSecondaryString();
      description = readSecondaryString();
      readIndexTables();
      readHierarchicalTables();
      readArchiveEntries();
      readDocuments();
      readLookupEntries();
      int count = input.readInt();
      info(new StringBuffer().append(unscramble("")).append(count).toString());
      skipLine();
      int i = 0;
      ResourceIndex index;
      while (true)
      {
        if (i < count)
        {
          SyntaxNode node = new SyntaxNode().readFrom(input, null, this);
          String id = node.getName();
          index = this;
          if (J)
            break;
          if (!J)
          {
            // Nodes are registered as in readTables: the first node of a name is mapped, and nodes
            // the owner marks builtin stay out of roots.
            if (index.entriesByName.get(id) == null)
              entriesByName.put(node.getName(), node);
            index = this;
          }
          if (!J)
          {
            if (!index.owner.isBuiltin(node))
            {
              index = this;
              index.roots.addElement(node);
            }
          }
          else
            index.roots.addElement(node);
          i++;
          if (!J)
            continue;
        }
        index = this;
        break;
      }
      // A boolean says whether a note string follows; the note lists the linked books the
      // constructor loads afterwards.
      boolean hasNote = index.input.readBoolean();
      if (!J)
      {
        if (hasNote)
        {
          note = input.readUTF();
          return;
        }
        return;
      }
      return;
    }
    catch (ArrayIndexOutOfBoundsException ex)
    {
      throw new HelpLoadException(new StringBuffer().append(unscramble("")).append(owner.currentLocation)
        .append(unscramble("")).toString());
    }
    catch (UTFDataFormatException ex)
    {
      throw new HelpLoadException(new StringBuffer().append(unscramble("")).append(owner.currentLocation)
        .append(unscramble("")).toString());
    }
    catch (IOException ex)
    {
      // In debug mode the failure and the current lineNumber are printed and up to 10 following
      // bytes are read and logged in hex; outside debug mode nothing is read or logged.
      int c = HelpSetLoader.debug ? 1 : 0;
      dump:
      {
        if (!J)
        {
          if (c == 0)
            break dump;
          System.err.println(new StringBuffer().append(unscramble("")).append(ex).toString());
          System.err.println(new StringBuffer().append(unscramble("")).append(lineNumber).append(" ")
            .append(ex).toString());
          c = 10;
        }
        byte[] bs = new byte[c];
        try
        {
          input.read(bs);
        }
        catch (IOException ex2)
        {
          System.err.println(new StringBuffer().append(unscramble("")).append(ex2)
            .toString());
        }
        info(unscramble(""));
        info(toHex(bs, bs.length));
      }
      throw new IOException(unscramble(""));
    }
  }

  // Skips input up to and including the next newline byte.
  public void skipLine() throws IOException
  {
    boolean J = AttributeDef.disabled;
    lineNumber++;
    // b starts at a value other than 10 so the loop reads at least one byte; end of stream before
    // a newline makes readByte throw EOFException.
    byte b = 115;
    int skipped = -1;
    while (b != 10)
    {
      b = input.readByte();
      // skipped counts the bytes before the newline: for "ab" and a newline it ends at 2, since
      // the first increment only brings it from -1 to 0.
      skipped++;
      if (J)
        return;
      if (J)
        break;
    }
    info(new StringBuffer().append(unscramble("")).append(skipped).append(unscramble("")).toString());
  }

  /**
   * Reads a count, a line end, then that many archive entries, each read from both streams and
   * followed by a line end; an entry with an existing name replaces the earlier one in tables.
   */
  public void readArchiveEntries() throws IOException
  {
    int count = input.readInt();
    skipLine();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    int i = 0;
    while (i < count)
    {
      ArchiveEntry entry = new ArchiveEntry();
      entry.readFrom(input, secondaryInput, this);
      tables.put(entry.getName(), entry);
      info(new StringBuffer().append(unscramble("")).append(entry.getName()).toString());
      skipLine();
      i++;
      if (AttributeDef.disabled)
        break;
    }
  }

  /**
   * Same layout as readArchiveEntries, for documents read from the main stream only and keyed by
   * kind in bindings.
   */
  public void readDocuments() throws IOException
  {
    int count = input.readInt();
    skipLine();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    int i = 0;
    while (i < count)
    {
      Document2 doc = new Document2();
      doc.readFrom(input, this);
      bindings.put(doc.getKind(), doc);
      skipLine();
      i++;
      if (AttributeDef.disabled)
        break;
    }
  }

  /**
   * Same layout for lookup entries, keyed by name in attributes; the line end after each entry is
   * skipped here, not inside readLookupEntry.
   */
  public void readLookupEntries() throws IOException
  {
    int count = input.readInt();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    skipLine();
    int i = 0;
    while (i < count)
    {
      LookupEntry entry = readLookupEntry();
      skipLine();
      attributes.put(entry.getName(), entry);
      i++;
      if (AttributeDef.disabled)
        break;
    }
  }

  /**
   * Reads a name, a pair count and that many pairs of a UTF key and an int type; the type's name
   * from AttributeDef.typeName is only logged.
   */
  public LookupEntry readLookupEntry() throws IOException
  {
    boolean J = AttributeDef.disabled;
    LookupEntry entry = new LookupEntry(input.readUTF());
    info(new StringBuffer().append(unscramble("")).append(entry.getName()).toString());
    int count = input.readInt();
    info(new StringBuffer().append(unscramble("")).append(count).toString());
    int i = 0;
    while (i < count)
    {
      String key = input.readUTF();
      info(new StringBuffer().append(unscramble("")).append(i).append("").append(key).toString());
      int type = input.readInt();
      info(new StringBuffer().append(unscramble("")).append(type).append("").append(AttributeDef.typeName(type))
        .toString());
      entry.add(key, type);
      i++;
      if (J)
        return entry;
      if (J)
        break;
    }
    info("\n");
    return entry;
  }

  /**
   * Unlike the readers, this overwrites an existing node of the same name.
   */
  private void putEntry(SyntaxNode node)
  {
    entriesByName.put(node.getName(), node);
  }

  /**
   * Read-trace messages of this class go through here at log level 2, while getOrCreateTable and
   * readSecondaryString log at level 0.
   */
  public void info(String s)
  {
    HelpSetLoader.log(s, 2);
  }

  /**
   * Formats up to limit bytes as lowercase hexadecimal values, each followed by a space, with a
   * line break after every 20 values; -1 appears as "ff". A limit above the array length is cut to
   * that length.
   */
  public static String toHex(byte[] bs, int limit)
  {
    boolean J = AttributeDef.disabled;
    StringBuffer buffer = new StringBuffer();
    int column = 0;
    int length = bs.length;
    if (!J)
    {
      if (length < limit)
        limit = bs.length;
      length = 0;
    }
    int i = length;
    while (i < limit)
    {
      // column counts the values on the current line; when it passes 19 a line break is written
      // and counting restarts at 1 for the value being written.
      int value = column;
      column++;
      int radix = 19;
      if (!J)
      {
        if (value > radix)
        {
          column = 1;
          buffer.append("\n");
        }
        value = toUnsigned(bs[i]);
        radix = 16;
      }
      String s = Integer.toString(value, radix);
      if (!J)
      {
        if (s.length() < 2)
          s = new StringBuffer().append("").append(s).toString();
        buffer.append(new StringBuffer().append(s).append(" ").toString());
        i++;
      }
      if (J)
        break;
    }
    return buffer.toString();
  }

  /**
   * Widens a signed byte to the range 0 to 255; -1 becomes 255 and 127 stays 127.
   */
  public static int toUnsigned(byte b)
  {
    return b & 0xff;
  }

  /**
   * Returns true when no table is pending, that is, when this index waits on no other book; the
   * constructors and merge register the index with the owner only then.
   */
  public boolean hasTables()
  {
    boolean J = AttributeDef.disabled;
    int c = HelpSetLoader.debug ? 1 : 0;
    if (!J)
    {
      if (c != 0)
      {
        PrintStream err = System.err;
        StringBuffer buffer = new StringBuffer().append(unscramble(""));
        int size = pendingByName.size();
        if (!J)
          size = size != 0 ? 1 : 0;
        err.println(buffer.append(size != 0).toString());
      }
      c = pendingByName.size();
    }
    if (!J)
      c = c == 0 ? 1 : 0;
    return c != 0;
  }

  public Enumeration getTableElements()
  {
    return tables.elements();
  }

  /**
   * Returns null when tables is null, otherwise the entry stored under id or null.
   */
  public ArchiveEntry getArchiveEntry(String id)
  {
    Object entry = tables;
    if (!AttributeDef.disabled)
    {
      if (entry == null)
        return null;
      entry = tables.get(id);
    }
    return (ArchiveEntry)entry;
  }

  // Reverses the character scrambling applied to string literals.
  private static String unscramble(String s)
  {
    // An empty string is returned as it is; otherwise each character is XORed with one of five key
    // values chosen by its position modulo 5, and since XOR undoes itself, applying the method
    // twice restores the input.
    if (s.length() == 0) return s;
    char[] chars = s.toCharArray();
    int length = chars.length;
    int pos = 0;
    int done;
    if (length <= 1)
      done = 0;
    else
      done = 1;
    while (true)
    {
      if (done != 0)
      {
        if (pos >= length)
          return new String(chars);
        done = 0;
        continue;
      }
      char[] target = chars;
      int at = pos;
      while (true)
      {
        char c = target[at];
        int key;
        switch (pos % 5)
        {
          case 0:
            key = 24;
            break;
          case 1:
            key = 15;
            break;
          case 2:
            key = 44;
            break;
          case 3:
            key = 6;
            break;
          default:
            key = 81;
            break;
        }
        target[at] = (char)(c ^ key);
        pos++;
        if (length != 0)
        {
          done = 1;
          break;
        }
        target = chars;
        at = length;
      }
    }
  }
}

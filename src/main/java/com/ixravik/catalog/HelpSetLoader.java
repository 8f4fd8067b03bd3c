/*
 * Loads definition books into a table keyed by book name, then answers lookups and builds text
 * from them. A book can come from a search-path entry, a class or applet resource, a URL or a
 * local file. It is read either as a serialized object graph or as a compiled header-plus-name
 * stream with an optional index stream; when a compiled book is missing, Registry builds it from
 * its text source. After each book is read, the books it waits on, held in pending, are loaded
 * from basePath, given to the BookResolver, and all nodes are rebound by reloadAll. Lookups search
 * every loaded book by numeric Key or dotted name, and the describe and format methods render
 * Messages and values through the nodes found.
 */
package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;
import com.dralafen.AddressFormatException;
import com.dralafen.IntegerValue;
import com.dralafen.RawAddress;
import com.dralafen.TaskRunner;
import com.dralafen.PackedTimestamp;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.l.c.a.parse.ParseException2;
import com.ixravik.l.c.a.parse.Registry;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class HelpSetLoader
implements Serializable, NodeConstants
{

    public boolean loading = false;
    /**
     * Extra file names passed to every Registry compile call; it stays null until addExtraFile
     * first adds one.
     */
    public Vector extraFiles = null;
    /**
     * Static, so setVerbose and setDebug change it for every instance at once; debugLog and the
     * name-lookup traces print only while it is true.
     */
    public static boolean debug = false;
    /**
     * Three root nodes built by initBuiltins, indexed by the KIND_ constants; they stay null slots
     * when guard was set at construction.
     */
    public SyntaxNode[] builtins = null;
    /**
     * When set, a loadFile call on a plain name (neither suffix) ends by writing the book and its
     * dependencies to a serialized file, unless localFile is on.
     */
    public boolean validate = false;
    /**
     * Switches every loader to serialized books: the stream is read whole through
     * readBook(InputStream), and no dependency pass or resolver step follows.
     */
    public boolean localFile = false;
    /**
     * Name of the serialized file most recently chosen, set by setBaseName and by
     * deleteFilesOwner.
     */
    public String currentName = null;
    /**
     * Output file name chosen by the caller; when it is non-blank after trimming it replaces the
     * name deriv  ed from the book path in deleteFilesOwner.
     */
    public String baseName = null;
    /**
     * Receives each dependency book after a load and resolves references among them; created in
     * the constructor with this loader passed in.
     */
    public BookResolver loader = null;
    /**
     * Read directly by the load methods: true opens the name as given and builds the index from
     * that one stream; false looks for a compiled book (and an index stream when followLinks is
     * on).
     */
    public boolean caseSensitive = false;
    /**
     * When true, an existing compiled book is not read directly; a source without an extension is
     * recompiled through Registry instead, and only when none exists is the old compiled book
     * used.
     */
    public boolean cacheEnabled = false;
    /**
     * True only after a URL source was compiled through Registry.loadUrl in loadFile; cleared
     * again when that attempt fails.
     */
    public boolean registered = false;
    /**
     * Location most recently chosen by a load method for the source or book being read.
     */
    public String currentLocation = null;
    /**
     * Delimited list of directory or URL prefixes tried in order before the plain name; a fixed
     * entry is prepended to it the first time it lacks one.
     */
    public String searchPath = null;
    /**
     * Shared by all instances and filled once, by the first constructor run that finds it null.
     */
    public static Vector keyStrings = null;
    public static int unusedInts[] = {
        
    };
    public boolean quiet = false;
    /**
     * Prefix, ending in the separator, from which dependency books are loaded; each load method
     * recomputes it and an applet parameter can override it.
     */
    public String basePath = null;
    /**
     * Applet from the latest loadFromApplet call.
     */
    public Applet applet = null;
    /**
     * Set before a search-path loop and cleared only by a candidate that opened; still true after
     * the loop means every entry failed.
     */
    private boolean resolving = false;
    /**
     * Buffer reused by every readHeader call, so its contents are those of the last header read.
     */
    public byte headerBytes[] = null;
    /**
     * Two-byte value that a compiled book's header is compared with.
     */
    public static final byte expectedHeader[] = {
        0, 1
    };
    /**
     * Every loaded book keyed by its declared name; lookups walk it in Hashtable order, so when
     * two books match, which one answers is not fixed.
     */
    public Hashtable entries = null;
    /**
     * These values also index builtins and serve as the builtin nodes' codes and path ids;
     * KIND_FILE doubles as the log level debugLog passes.
     */
    public static final int KIND_FILE = 0;
    public static final int KIND_URL = 1;
    public static final int KIND_RESOURCE = 2;
    public static final int KIND_JAR = 3;
    /**
     * With guard false, log drops any message whose level is below this value.
     */
    public static int debugLevel = 2;
    /**
     * Lets formatRaw treat tab, newline and carriage return as printable text rather than forcing
     * hex output.
     */
    private boolean includeWhitespace = false;
    /**
     * When true, a compiled book is read with a second index stream opened beside it, and the load
     * fails if that stream cannot be found.
     */
    public boolean followLinks = false;
    /**
     * Maps a dependency name to the list of books waiting for it; a load of a plain name starts a
     * new table, and error paths set it to null.
     */
    public Hashtable pending = null;
    /**
     * Built-in attribute definitions keyed by name, filled by initDescriptors and searched before
     * any book's tables.
     */
    public Hashtable descriptors = null;
    /**
     * Holds RawAddress.class once formatRaw has run, so later calls compare the class without a
     * fresh literal.
     */
    static Class cachedClass;
    /**
     * Static switch read across the class: at its default false the normal branches run; when
     * true, several loops stop after one pass, inversions are skipped and the constructor builds
     * nothing.
     */
    public static boolean guard;

    public void setLoading(boolean b_101_)
    {
        this.loading = b_101_;
    }

    public boolean isLoading()
    {
        return this.loading;
    }

    /**
     * Same effect as setDebug; both write the static debug flag, so the change reaches every
     * instance.
     */
    public void setVerbose(boolean b_102_)
    {
        debug = b_102_;
    }

    public void setDebug(boolean b_103_)
    {
        debug = b_103_;
    }

    /**
     * Sets the defaults and then, unless guard is set, builds the shared key strings once, the
     * builtins, the descriptor table and finally the resolver, which is given this partly built
     * instance.
     */
    public HelpSetLoader()
    {
        this.loading = false;
        this.builtins = new SyntaxNode[3];
        this.validate = false;
        this.localFile = false;
        this.currentName = "";
        this.baseName = "";
        this.caseSensitive = true;
        this.cacheEnabled = false;
        this.registered = false;
        this.quiet = false;
        this.resolving = false;
        this.headerBytes = new byte[2];
        this.entries = new Hashtable(5);
        this.includeWhitespace = true;
        this.followLinks = true;
        this.descriptors = new Hashtable(10);
        // With guard true none of the tables or the resolver is built: builtins holds three nulls,
        // descriptors stays empty and loader stays null.
        if(!guard) {
            if (HelpSetLoader.keyStrings == null) {
                initKeyStrings();
            }
            initBuiltins();
            initDescriptors();
            this.loader = new BookResolver(this);
        }
    }

    public void setValidate(boolean b_104_)
    {
        this.validate = b_104_;
    }

    public boolean isValidate()
    {
        return this.validate;
    }

    public void setLocalFile(boolean b_105_)
    {
        this.localFile = b_105_;
    }

    public boolean isLocalFile()
    {
        return this.localFile;
    }

    public void setBaseName(String string)
    {
        this.baseName = string;
        this.currentName = string;
    }

    public String getCurrentName()
    {
        return this.currentName;
    }

    // the stored flag holds the inverse of the value passed in
    public void setCaseSensitive(boolean b_107_)
    {
        boolean b_108_ = b_107_;
        if(!guard) {
            b_108_ = !b_108_;
        }
        this.caseSensitive = b_108_;
    }

    /**
     * Inverts the stored flag back, so a value passed to setCaseSensitive is read back unchanged
     * while the load methods see its opposite. Example with guard false: setCaseSensitive(true)
     * stores false, loads then take the compiled-book path, and this returns true; the constructor
     * default of true makes this return false.
     */
    public boolean isCaseSensitive()
    {
        boolean b_109_ = this.caseSensitive;
        if(!guard) {
            b_109_ = !b_109_;
        }
        return b_109_;
    }

    public void setCacheEnabled(boolean b_110_)
    {
        this.cacheEnabled = b_110_;
    }

    public boolean isCacheEnabled()
    {
        return this.cacheEnabled;
    }

    public void setSearchPath(String string)
    {
        this.searchPath = string;
    }

    public String getSearchPath()
    {
        return this.searchPath;
    }

    /**
     * Adds thirteen entries, each passed through unscramble, in a fixed order; the capacity of 13
     * holds them without the Vector growing.
     */
    private static void initKeyStrings()
    {
        keyStrings = new Vector(13);
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
        keyStrings.addElement(unscramble(""));
    } 

    /**
     * Splits a list of book names on a delimiter set and loads each through loadFile. Delimiters
     * come back as tokens and are skipped; a token equal to the quote marker starts a quoted run
     * whose pieces, delimiters included, are joined up to the closing marker.
     */
    public void parseList(String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null) {
            return;
        }
        string = string.trim();
        if (string.equals("")) {
            return;
        }
        String string_115_ = unscramble("");
        StringTokenizer stringtokenizer
            = new StringTokenizer(string, string_115_, true);
        // The token count is taken once; quoted runs consume extra tokens and advance the index by
        // hand so the loop bound stays in step with the tokenizer.
        int i = stringtokenizer.countTokens();
        int i_116_ = 0;
        for (int i_117_ = 0; i_117_ < i; i_117_++) {
            String string_118_ = stringtokenizer.nextToken();
            if (string_118_.equals("")) {
                // quoted section: join tokens up to the closing quote
                try {
                    string_118_ = "";
                    String string_119_ = stringtokenizer.nextToken();
                    i_117_++;
                    // A closing marker right after the opening one gives an empty quoted run,
                    // which loads nothing.
                    if (string_119_.equals("")) {
                        continue;
                    }
                    do {
                        string_118_ += string_119_;
                        string_119_ = stringtokenizer.nextToken();
                        i_117_++;
                    } while (!string_119_.equals(""));
                }
                catch (Exception exception) {
                    this.pending = null;
                    throw new FileNotFoundException((unscramble("")
                        + exception));
                }
            }
            // Skips a token found inside the delimiter string, which is how the returned
            // delimiters are dropped.
            if (string_115_.indexOf(string_118_) >= 0) {
                continue;
            }
            this.currentLocation = string_118_;
            // Counts names actually loaded, not tokens: the first name is loaded as given and each
            // later one gets a fixed suffix. Example: a list of three names loads the first bare
            // and the other two suffixed.
            if (i_116_ > 0) {
                loadFile(string_118_ + unscramble(""));
            }
            else {
                loadFile(string_118_);
            }
            i_116_++;
        }
    } 

    /**
     * Rebinds every node of every loaded book; with guard set only the first book in enumeration
     * order is handled.
     */
    public void reloadAll()
    {
        Enumeration enumeration = this.entries.keys();
        while (enumeration.hasMoreElements()) {
            String string = (String) enumeration.nextElement();
            ResourceIndex resourceindex
                = (ResourceIndex) this.entries.get(string);
            resolveAll(resourceindex);
            if(guard)
                break;
        }
    } 

    /**
     * For each node in the book, finds the node named by its sourceName across all books and
     * copies that node's attribute onto it. The callers in this class wrap reloadAll in a
     * catch-all, so a failure here stops the pass without failing the load.
     */
    public void resolveAll(ResourceIndex resourceindex)
    {
        for (int i = 0; i < resourceindex.entries.size();i++) {
            SyntaxNode syntaxnode
                = (SyntaxNode) resourceindex.entries.elementAt(i);
            syntaxnode.source = readEntry(syntaxnode.sourceName);
            syntaxnode.attribute = syntaxnode.source.attribute;
            if(guard)
                break;
        }
    } 

    /**
     * Returns the bare name a book file should declare: loadResource and loadFile compare it with
     * the name the book actually holds. Backslashes become forward slashes first. Example: with
     * the last separator at index 5 and the marker at index 10, characters 6 to 9 are kept; with
     * no separator the text before the marker is kept, with neither the whole string.
     */
    private String baseNameOf(String string)
    {
        String string_121_;
        String string_122_ = string.replace('\\', '/');
        int i = string_122_.lastIndexOf("");
        // The second marker is searched only when the first is absent.
        int i_123_ = string_122_.indexOf(unscramble(""));
        if (i_123_ == -1) {
            i_123_ = string_122_.indexOf(unscramble(""));
        }
        if (i != -1) {
            if (i_123_ != -1) {
                string_121_ = string_122_.substring(i + 1, i_123_);
            }
            else {
                string_121_ = string_122_.substring(i + 1);
            }
        }
        else if (i_123_ != -1) {
            string_121_ = string_122_.substring(0, i_123_);
        }
        else
            string_121_ = string_122_;
        // After trimming, one trailing character is dropped when the name ends with the marker
        // tested here.
        if (string_121_ != null) {
            string_121_ = string_121_.trim();
            if (string_121_.endsWith("")) {
                string_121_
                    = string_121_.substring(0, string_121_.length() - 1);
            }
        }
        return string_121_;
    } 

    /**
     * Same splitting and quoting as parseList, but each name goes to loadResource with the applet.
     * When the whole list ends with the five-character suffix it is cut off and the current
     * pending table is kept; otherwise pending starts afresh.
     */
    public void loadFromApplet(Applet applet, String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null) {
            return;
        }
        string = string.trim();
        if (string.equals("")) {
            return;
        }
        if (string.endsWith(unscramble(""))) {
            string = string.substring(0, string.length() - 5);
            baseNameOf(string);
        }
        else
            this.pending = new Hashtable(1);
        this.applet = applet;
        String string_126_ = unscramble("");
        StringTokenizer stringtokenizer
            = new StringTokenizer(string, string_126_, true);
        int i = stringtokenizer.countTokens();
        for (int i_128_ = 0; i_128_ < i; i_128_++) {
            String string_129_ = stringtokenizer.nextToken();
            if (string_129_.equals("")) {
                // quoted section: join tokens up to the closing quote
                try {
                    string_129_ = "";
                    String string_130_ = stringtokenizer.nextToken();
                    i_128_++;
                    if (string_130_.equals("")) {
                        continue;
                    }
                    do {
                        string_129_ += string_130_;
                        string_130_ = stringtokenizer.nextToken();
                        i_128_++;
                    } while (!string_130_.equals(""));
                }
                catch (Exception exception) {
                    this.pending = null;
                    throw new FileNotFoundException((unscramble("")
                        + exception));
                }
            }
            if (string_126_.indexOf(string_129_) >= 0) {
                continue;
            }
            // Unlike parseList, the suffix test uses the token index, which counts delimiters.
            // Example: for two names separated by one delimiter the first is at token 0 and loads
            // bare, the second at token 2 gets the suffix; a leading delimiter gives even the
            // first name the suffix.
            if (i_128_ > 0) {
                loadResource(applet,
                        string_129_ + unscramble(""));
            }
            else {
                loadResource(applet, string_129_);
            }
        }
    }

    /**
     * With guard false, status 200 maps to 1 and any other code to 0 before the low-bit test, so
     * only 200 passes and redirects or 404 fail. With guard true the raw code's low bit decides
     * instead.
     */
    public boolean isResponseOk(HttpURLConnection httpurlconnection)
    throws IOException
    {
        int responseCode = httpurlconnection.getResponseCode();
        if(!guard) {
            responseCode = responseCode == 200 ? 1 : 0;
        }
        return (responseCode & 1) != 0;
    }

    /**
     * Locates a book for the applet, reads it, then loads the books it depends on. Each name, bare
     * or prefixed by a search-path entry, is tried against four sources in turn: an absolute URL,
     * the applet class's resources, the document base's host with the path, and a URL relative to
     * the document base. In each, localFile reads a serialized book, caseSensitive opens the name
     * as is, and otherwise a compiled book, found via readTitle if needed, is opened with its
     * index stream.
     */
    public synchronized void loadResource(Applet applet, String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null) {
            return;
        }
        InputStream inputstream = null;
        InputStream indexStream = null;
        String bookName = null;
        // Two five-character suffixes are recognised and removed. The second also records the
        // expected book name; a name with neither starts a new pending table, while the first
        // suffix keeps the table of the enclosing load.
        if (string.endsWith(unscramble(""))) {
            string = string.substring(0, string.length() - 5);
        }
        else if (string.endsWith(unscramble(""))) {
            string = string.substring(0, string.length() - 5);
            bookName = baseNameOf(string);
        }
        else
            this.pending = new Hashtable(1);
        String location = string.replace('\\', '/');
        this.currentLocation = location;
        // Names already ending in one of the two book extensions get no extension appended when
        // the compiled book is sought.
        boolean hasSuffix = location.endsWith(unscramble(""))
            || location.endsWith(unscramble(""));
        URL url = null;
        URL indexUrl = null;
        URL bookUrl = null;
        if (this.searchPath != null) {
            if (this.searchPath.indexOf(unscramble("")) < 0) {
                this.searchPath
                    = unscramble("") + this.searchPath;
            }
            // Only a candidate that opens clears this, so it doubles as the failed-search marker
            // checked after the loop.
            this.resolving = true;
            StringTokenizer stringtokenizer
                = new StringTokenizer(this.searchPath, "");
            while (stringtokenizer.hasMoreTokens()) {
                try {
                    String candidate
                        = stringtokenizer.nextToken().replace('\\', '/');
                    // Each entry is made to end in the separator before the location is appended.
                    if (!candidate.endsWith("")) {
                        candidate += "";
                    }
                    candidate = candidate.trim() + location;
                    // Provisional base taken from the candidate path; replaced below by the
                    // directory of whichever URL actually opened.
                    this.basePath = candidate.substring(0,
                                                        candidate.lastIndexOf("") + 1);
                    boolean fromResource = false;
                    // Leaving this block by break means a stream is open or, in localFile mode,
                    // the book was already read; an exception out of the last attempt reaches the
                    // loop's catch and the next entry is tried.
                    opened: {
                        try {
                            if (this.localFile) {
                                url = new URL(candidate);
                                inputstream = url.openStream();
                                readBook(inputstream);
                                inputstream.close();
                                break opened;
                            }
                            if (this.caseSensitive) {
                                url = new URL(candidate);
                                inputstream = url.openStream();
                                break opened;
                            }
                            // The compiled book under the candidate's own name is tried first; if
                            // it cannot be opened, the source is opened instead and readTitle
                            // gives the declared name, whose compiled book in the same directory
                            // is opened.
                            try {
                                if (!hasSuffix)
                                    bookUrl = new URL(candidate + unscramble(""));
                                else
                                    bookUrl = new URL(candidate);
                                inputstream = bookUrl.openStream();
                            }
                            catch (Exception exception) {
                                url = new URL(candidate);
                                inputstream = url.openStream();
                                String title = readTitle(url.toString());
                                bookUrl = new URL(candidate.substring(0, candidate.lastIndexOf("") + 1)
                                                  + title + unscramble(""));
                                inputstream = bookUrl.openStream();
                            }
                            // The index URL is the book URL minus its last three characters plus a
                            // fixed ending. Example: a 20-character book URL keeps its first 17
                            // characters.
                            if (isFollowLinks()) {
                                String bookLocation = bookUrl.toString();
                                indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                                   + unscramble(""));
                                indexStream = indexUrl.openStream();
                            }
                            break opened;
                        }
                        catch (Exception exception) {
                            // falls back to the applet's class resources
                        }
                        // getResource gives null for a missing resource, so the openStream call
                        // throws and control moves to the document-base attempt.
                        try {
                            int index;
                            if (this.localFile) {
                                url = applet.getClass().getResource(candidate);
                                inputstream = url.openStream();
                                readBook(inputstream);
                                inputstream.close();
                                index = candidate.indexOf("");
                            }
                            else if (this.caseSensitive) {
                                url = applet.getClass().getResource(candidate);
                                inputstream = url.openStream();
                                index = candidate.indexOf("");
                            }
                            else {
                                if (!hasSuffix)
                                    bookUrl = applet.getClass().getResource(candidate + unscramble(""));
                                else
                                    bookUrl = applet.getClass().getResource(candidate);
                                // A null book URL means no compiled resource under that name, so
                                // the source resource is read for its title and the compiled book
                                // is looked up under that title.
                                if (bookUrl == null) {
                                    url = applet.getClass().getResource(candidate);
                                    url.openStream();
                                    String title = readTitle(url.toString());
                                    bookUrl = applet.getClass().getResource(
                                        candidate.substring(0, candidate.lastIndexOf("") + 1)
                                        + title + unscramble(""));
                                }
                                inputstream = bookUrl.openStream();
                                if (isFollowLinks()) {
                                    String bookLocation = bookUrl.toString();
                                    indexUrl = applet.getClass().getResource(
                                        bookLocation.substring(0, bookLocation.length() - 3)
                                        + unscramble(""));
                                    indexStream = indexUrl.openStream();
                                }
                                index = candidate.indexOf("");
                            }
                            // A candidate without the separator is a flat resource name: basePath
                            // is left empty and is not recomputed from the URL below.
                            if (index == -1) {
                                this.basePath = "";
                                fromResource = true;
                            }
                        }
                        catch (Exception exception) {
                            try {
                                String hostPath = candidate;
                                // On the one matching protocol, a path not starting with the
                                // marker gets a prefix before it is joined to the document base's
                                // host and port.
                                String protocol = applet.getDocumentBase().getProtocol();
                                if (protocol != null
                                    && protocol.equalsIgnoreCase(unscramble(""))
                                    && !candidate.startsWith("")) {
                                    hostPath = "" + candidate;
                                }
                                if (this.localFile) {
                                    url = new URL(applet.getDocumentBase().getProtocol(),
                                                  applet.getDocumentBase().getHost(),
                                                  applet.getDocumentBase().getPort(), hostPath);
                                    inputstream = url.openStream();
                                    readBook(inputstream);
                                    inputstream.close();
                                    break opened;
                                }
                                if (this.caseSensitive) {
                                    url = new URL(applet.getDocumentBase().getProtocol(),
                                                  applet.getDocumentBase().getHost(),
                                                  applet.getDocumentBase().getPort(), hostPath);
                                    // For that protocol the status is checked explicitly; a
                                    // non-success response becomes a FileNotFoundException so the
                                    // next attempt runs.
                                    if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                                        HttpURLConnection httpurlconnection
                                            = (HttpURLConnection) url.openConnection();
                                        if (!isResponseOk(httpurlconnection))
                                            throw new FileNotFoundException(url.toString());
                                        inputstream = httpurlconnection.getInputStream();
                                    }
                                    else
                                        inputstream = url.openStream();
                                    break opened;
                                }
                                if (hostPath.endsWith(unscramble(""))
                                    || hostPath.endsWith(unscramble("")))
                                    bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                                      applet.getDocumentBase().getHost(),
                                                      applet.getDocumentBase().getPort(), hostPath);
                                else
                                    bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                                      applet.getDocumentBase().getHost(),
                                                      applet.getDocumentBase().getPort(),
                                                      hostPath + unscramble(""));
                                try {
                                    inputstream = bookUrl.openStream();
                                }
                                catch (Exception exception2) {
                                    url = new URL(applet.getDocumentBase().getProtocol(),
                                                  applet.getDocumentBase().getHost(),
                                                  applet.getDocumentBase().getPort(), hostPath);
                                    url.openStream();
                                    String title = readTitle(url.toString());
                                    bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                                      applet.getDocumentBase().getHost(),
                                                      applet.getDocumentBase().getPort(),
                                                      hostPath.substring(0, hostPath.lastIndexOf("") + 1)
                                                      + title + unscramble(""));
                                    inputstream = bookUrl.openStream();
                                }
                                if (isFollowLinks()) {
                                    String bookLocation = bookUrl.toString();
                                    indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                                       + unscramble(""));
                                    indexStream = indexUrl.openStream();
                                }
                            }
                            catch (Exception exception2) {
                                if (this.localFile) {
                                    url = new URL(applet.getDocumentBase(), candidate);
                                    inputstream = url.openStream();
                                    readBook(inputstream);
                                    inputstream.close();
                                    break opened;
                                }
                                if (this.caseSensitive) {
                                    url = new URL(applet.getDocumentBase(), candidate);
                                    if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                                        HttpURLConnection httpurlconnection
                                            = (HttpURLConnection) url.openConnection();
                                        if (!isResponseOk(httpurlconnection))
                                            throw new FileNotFoundException(url.toString());
                                        inputstream = httpurlconnection.getInputStream();
                                    }
                                    else
                                        inputstream = url.openStream();
                                    break opened;
                                }
                                try {
                                    if (!hasSuffix)
                                        bookUrl = new URL(applet.getDocumentBase(),
                                                          candidate + unscramble(""));
                                    else
                                        bookUrl = new URL(applet.getDocumentBase(), candidate);
                                    inputstream = bookUrl.openStream();
                                }
                                catch (Exception exception3) {
                                    url = new URL(applet.getDocumentBase(), candidate);
                                    url.openStream();
                                    String title = readTitle(url.toString());
                                    bookUrl = new URL(applet.getDocumentBase(),
                                                      candidate.substring(0, candidate.lastIndexOf("") + 1)
                                                      + title + unscramble(""));
                                    inputstream = bookUrl.openStream();
                                }
                                if (isFollowLinks()) {
                                    String bookLocation = bookUrl.toString();
                                    indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                                       + unscramble(""));
                                    indexStream = indexUrl.openStream();
                                }
                            }
                        }
                    }
                    // basePath becomes the directory of the URL that opened: the source URL in
                    // caseSensitive or localFile mode, otherwise the compiled book URL, which may
                    // sit under a title-derived name.
                    if (!fromResource) {
                        if (this.caseSensitive || this.localFile) {
                            String string_156_ = url.toString();
                            this.basePath = string_156_.substring(0, (string_156_.lastIndexOf("") + 1));
                        }
                        else {
                            String string_157_ = bookUrl.toString();
                            this.basePath = string_157_.substring(0, (string_157_.lastIndexOf("") + 1));
                        }
                    }
                    this.resolving = false;
                }
                catch (Exception exception) {
                    // A book-format error is rethrown at once instead of trying the next entry;
                    // any other failure moves on to the next search-path entry.
                    if (exception instanceof HelpLoadException) {
                        throw new HelpLoadException(exception.getMessage());
                    }
                    continue;
                }
                break;
            }
            this.basePath = "";
            // The loop ended without any candidate clearing resolving, so the location is reported
            // missing.
            if (this.resolving) {
                throw new FileNotFoundException(unscramble("") + location);
            }
        }
        else {
            // Without a search path the same four attempts run on the location alone, with the
            // same break and fallback rules.
            boolean fromResource = false;
            opened: {
                try {
                    if (this.localFile) {
                        url = new URL(location);
                        inputstream = url.openStream();
                        readBook(inputstream);
                        inputstream.close();
                        break opened;
                    }
                    if (this.caseSensitive) {
                        url = new URL(location);
                        inputstream = url.openStream();
                        break opened;
                    }
                    try {
                        if (!hasSuffix)
                            bookUrl = new URL(location + unscramble(""));
                        else
                            bookUrl = new URL(location);
                        inputstream = bookUrl.openStream();
                    }
                    catch (Exception exception) {
                        url = new URL(location);
                        inputstream = url.openStream();
                        String title = readTitle(url.toString());
                        bookUrl = new URL(location.substring(0, location.lastIndexOf("") + 1)
                                          + title + unscramble(""));
                        inputstream = bookUrl.openStream();
                    }
                    if (isFollowLinks()) {
                        String bookLocation = bookUrl.toString();
                        indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                           + unscramble(""));
                        indexStream = indexUrl.openStream();
                    }
                    break opened;
                }
                catch (Exception exception) {
                    // falls back to the applet's class resources
                }
                try {
                    int index;
                    if (this.localFile) {
                        url = applet.getClass().getResource(location);
                        inputstream = url.openStream();
                        readBook(inputstream);
                        inputstream.close();
                        index = location.indexOf("");
                    }
                    else if (this.caseSensitive) {
                        url = applet.getClass().getResource(location);
                        inputstream = url.openStream();
                        index = location.indexOf("");
                    }
                    else {
                        if (!hasSuffix)
                            bookUrl = applet.getClass().getResource(location + unscramble(""));
                        else
                            bookUrl = applet.getClass().getResource(location);
                        if (bookUrl == null) {
                            url = applet.getClass().getResource(location);
                            url.openStream();
                            String title = readTitle(url.toString());
                            bookUrl = applet.getClass().getResource(
                                location.substring(0, location.lastIndexOf("") + 1)
                                + title + unscramble(""));
                        }
                        inputstream = bookUrl.openStream();
                        if (isFollowLinks()) {
                            String bookLocation = bookUrl.toString();
                            indexUrl = applet.getClass().getResource(
                                bookLocation.substring(0, bookLocation.length() - 3)
                                + unscramble(""));
                            indexStream = indexUrl.openStream();
                        }
                        index = location.indexOf("");
                    }
                    if (index == -1) {
                        this.basePath = "";
                        fromResource = true;
                    }
                }
                catch (Exception exception) {
                    try {
                        String hostPath = location;
                        String protocol = applet.getDocumentBase().getProtocol();
                        if (protocol != null
                            && protocol.equalsIgnoreCase(unscramble(""))
                            && !location.startsWith("")) {
                            hostPath = "" + location;
                        }
                        if (this.localFile) {
                            url = new URL(applet.getDocumentBase().getProtocol(),
                                          applet.getDocumentBase().getHost(),
                                          applet.getDocumentBase().getPort(), hostPath);
                            inputstream = url.openStream();
                            readBook(inputstream);
                            inputstream.close();
                            break opened;
                        }
                        if (this.caseSensitive) {
                            url = new URL(applet.getDocumentBase().getProtocol(),
                                          applet.getDocumentBase().getHost(),
                                          applet.getDocumentBase().getPort(), hostPath);
                            if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                                HttpURLConnection httpurlconnection
                                    = (HttpURLConnection) url.openConnection();
                                if (!isResponseOk(httpurlconnection))
                                    throw new FileNotFoundException(url.toString());
                                inputstream = httpurlconnection.getInputStream();
                            }
                            else
                                inputstream = url.openStream();
                            break opened;
                        }
                        if (hostPath.endsWith(unscramble(""))
                            || hostPath.endsWith(unscramble("")))
                            bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                              applet.getDocumentBase().getHost(),
                                              applet.getDocumentBase().getPort(), hostPath);
                        else
                            bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                              applet.getDocumentBase().getHost(),
                                              applet.getDocumentBase().getPort(),
                                              hostPath + unscramble(""));
                        try {
                            inputstream = bookUrl.openStream();
                        }
                        catch (Exception exception2) {
                            url = new URL(applet.getDocumentBase().getProtocol(),
                                          applet.getDocumentBase().getHost(),
                                          applet.getDocumentBase().getPort(), hostPath);
                            url.openStream();
                            String title = readTitle(url.toString());
                            bookUrl = new URL(applet.getDocumentBase().getProtocol(),
                                              applet.getDocumentBase().getHost(),
                                              applet.getDocumentBase().getPort(),
                                              hostPath.substring(0, hostPath.lastIndexOf("") + 1)
                                              + title + unscramble(""));
                            inputstream = bookUrl.openStream();
                        }
                        if (isFollowLinks()) {
                            String bookLocation = bookUrl.toString();
                            indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                               + unscramble(""));
                            indexStream = indexUrl.openStream();
                        }
                    }
                    catch (Exception exception2) {
                        if (this.localFile) {
                            url = new URL(applet.getDocumentBase(), location);
                            inputstream = url.openStream();
                            readBook(inputstream);
                            inputstream.close();
                            break opened;
                        }
                        if (this.caseSensitive) {
                            url = new URL(applet.getDocumentBase(), location);
                            if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                                HttpURLConnection httpurlconnection
                                    = (HttpURLConnection) url.openConnection();
                                if (!isResponseOk(httpurlconnection))
                                    throw new FileNotFoundException(url.toString());
                                inputstream = httpurlconnection.getInputStream();
                            }
                            else
                                inputstream = url.openStream();
                            break opened;
                        }
                        try {
                            if (!hasSuffix)
                                bookUrl = new URL(applet.getDocumentBase(),
                                                  location + unscramble(""));
                            else
                                bookUrl = new URL(applet.getDocumentBase(), location);
                            inputstream = bookUrl.openStream();
                        }
                        catch (Exception exception3) {
                            url = new URL(applet.getDocumentBase(), location);
                            url.openStream();
                            String title = readTitle(url.toString());
                            bookUrl = new URL(applet.getDocumentBase(),
                                              location.substring(0, location.lastIndexOf("") + 1)
                                              + title + unscramble(""));
                            inputstream = bookUrl.openStream();
                        }
                        if (isFollowLinks()) {
                            String bookLocation = bookUrl.toString();
                            indexUrl = new URL(bookLocation.substring(0, bookLocation.length() - 3)
                                               + unscramble(""));
                            indexStream = indexUrl.openStream();
                        }
                    }
                }
            }
            if (!fromResource) {
                if (this.caseSensitive || this.localFile) {
                    String string_156_ = url.toString();
                    this.basePath = string_156_.substring(0, (string_156_.lastIndexOf("") + 1));
                }
                else {
                    String string_157_ = bookUrl.toString();
                    this.basePath = string_157_.substring(0, (string_157_.lastIndexOf("") + 1));
                }
            }
        }
        // An applet parameter, when present, replaces basePath and is made to end in the
        // separator, so dependencies are looked up under it.
        String string_142_ = applet.getParameter(unscramble(""));
        if (string_142_ != null) {
            this.basePath = string_142_;
            if (!this.basePath.endsWith(""))
                this.basePath += "";
        }
        if (this.localFile)
            return; // the book and the books it needs were read whole above
        ResourceIndex resourceindex;
        // caseSensitive mode builds the index straight from the source stream; the other mode
        // needs both the book stream and, with followLinks, the index stream, and fails if either
        // is missing.
        if (this.caseSensitive) {
            if (inputstream == null)
                throw new FileNotFoundException(location);
            resourceindex = new ResourceIndex(inputstream, this);
            resourceindex.path = location;
            inputstream.close();
        }
        else {
            if (inputstream == null)
                throw new FileNotFoundException(bookUrl.toString());
            if (isFollowLinks() && indexStream == null)
                throw new FileNotFoundException(indexUrl.toString());
            resourceindex = readBook(inputstream, indexStream, bookName);
            resourceindex.path = location;
            if (isFollowLinks()) {
                indexStream.close();
            }
            inputstream.close();
        }
        // A name given with the second suffix must match the name the book declares, else the load
        // fails with both names in the message.
        if (bookName != null) {
            if (!resourceindex.getName().equals(bookName))
                throw new HelpLoadException(unscramble("") + bookName + unscramble("")
                                            + resourceindex.getName() + unscramble(""));
        }
        // First dependency pass: each name not already in entries and not held by a pending book
        // is loaded from basePath with the book suffix; a base that contains a space is wrapped in
        // marker strings first.
        Enumeration enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String string_168_ = (String) enumeration.nextElement();
            try {
                if (this.entries.get(string_168_) != null)
                    continue;
                if (findByName(string_168_) != null)
                    continue;
                if (this.basePath.indexOf(" ") != -1) {
                    loadResource(applet, "" + this.basePath + string_168_ + ""
                                 + unscramble(""));
                    continue;
                }
                loadResource(applet, this.basePath + string_168_ + unscramble(""));
            }
            catch (FileNotFoundException filenotfoundexception) {
                this.pending = null;
                String message = filenotfoundexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new FileNotFoundException(message);
            }
            catch (HelpLoadException helploadexception) {
                this.pending = null;
                String message = helploadexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new HelpLoadException(message);
            }
        }
        // Second pass hands each dependency's book to the resolver, taken from entries or else
        // from a book still waiting in pending.
        enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String string_168_ = (String) enumeration.nextElement();
            ResourceIndex resourceindex_177_
                = (ResourceIndex) this.entries.get(string_168_);
            if (resourceindex_177_ != null)
                this.loader.add(resourceindex_177_);
            else
                this.loader.add(findByName(string_168_));
        }
        // The resolver runs once here for a plain or first-suffix load with dependencies; a load
        // carrying an expected name skips it.
        if (bookName == null && !this.pending.isEmpty())
            this.loader.resolve();
        // Rebinding runs last and its failures are swallowed, so an unresolved source name does
        // not fail a load that otherwise succeeded.
        try {
            reloadAll();
        }
        catch (Exception exception) {
        }
    }

    /**
     * URL version of loadResource: reads the book at the given URL in caseSensitive or compiled
     * mode, loads missing dependencies as URLs relative to the document base, then resolves and
     * rebinds. Returns the book read from this URL, not its dependencies.
     */
    public synchronized ResourceIndex openDocument(Applet applet, URL url)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (url == null)
            return null;
        String string = url.toString();
        String string_161_ = null;
        // A URL without the suffix starts a new pending table; one with it has the suffix removed,
        // the compiled extension added unless caseSensitive, and its base name checked later
        // against the book read.
        if (!string.endsWith(unscramble(""))) {
            this.pending = new Hashtable(1);
        }
        else {
            string = string.substring(0, string.length() - 5);
            if (this.caseSensitive)
                url = new URL(string);
            else
                url = new URL(string + unscramble(""));
            string_161_ = baseNameOf(string);
        }
        InputStream inputstream = url.openStream();
        InputStream inputstream_165_ = null;
        if (!this.caseSensitive) {
            String indexLocation = url.toString();
            this.currentLocation = indexLocation;
            // A name ending in either book extension has its last three characters replaced by the
            // index ending; any other name gets the index ending appended.
            if (indexLocation.endsWith(unscramble(""))
                || indexLocation.endsWith(unscramble("")))
                indexLocation = indexLocation.substring(0, indexLocation.length() - 3)
                    + unscramble("");
            else
                indexLocation = indexLocation + unscramble("");
            if (isFollowLinks())
                inputstream_165_ = new URL(indexLocation).openStream();
        }
        string = url.toString();
        // Directory of the URL, up to and including its last separator; the applet parameter below
        // can still replace it.
        this.basePath = string.substring(0, (string.lastIndexOf("") + 1));
        ResourceIndex resourceindex;
        if (this.caseSensitive) {
            this.currentLocation = url.toString();
            resourceindex = new ResourceIndex(inputstream, this);
        }
        else
            resourceindex = readBook(inputstream, inputstream_165_, string_161_);
        resourceindex.path = url.toString();
        inputstream.close();
        if (inputstream_165_ != null)
            inputstream_165_.close();
        if ((string_161_ != null) && !resourceindex.getName().equals(string_161_)) {
            throw new HelpLoadException(unscramble("") + string_161_ + unscramble("")
                                        + resourceindex.getName() + unscramble(""));
        }
        String parameter = applet.getParameter(unscramble(""));
        if (parameter != null) {
            this.basePath = parameter;
            if (!this.basePath.endsWith(""))
                this.basePath += "";
        }
        Enumeration enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String string_168_ = (String) enumeration.nextElement();
            try {
                if (this.entries.get(string_168_) != null)
                    continue;
                // Unlike loadResource, a missing dependency is opened as a URL built on the
                // applet's document base and read through this same method.
                if (findByName(string_168_) == null) {
                    URL url_174_ = new URL(applet.getDocumentBase(),
                                           this.basePath + string_168_ + unscramble(""));
                    if (this.basePath.indexOf(" ") != -1)
                        openDocument(applet, new URL("" + url_174_.toString() + ""));
                    else
                        openDocument(applet, url_174_);
                }
            }
            catch (FileNotFoundException filenotfoundexception) {
                this.pending = null;
                String message = filenotfoundexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new FileNotFoundException(message);
            }
            catch (HelpLoadException helploadexception) {
                this.pending = null;
                String message = helploadexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new HelpLoadException(message);
            }
        }
        enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String string_168_ = (String) enumeration.nextElement();
            ResourceIndex resourceindex_177_
                = (ResourceIndex) this.entries.get(string_168_);
            if (resourceindex_177_ != null)
                this.loader.add(resourceindex_177_);
            else
                this.loader.add(findByName(string_168_));
        }
        if (string_161_ == null && !this.pending.isEmpty())
            this.loader.resolve();
        try {
            reloadAll();
        }
        catch (Exception exception) {
        }
        return resourceindex;
    }

    /**
     * Loader behind parseList. In order it tries the search-path entries, the class's own
     * resources, the name as a URL, a URL source compiled by Registry, and finally the local file
     * or a class-loader resource. Dependencies are then loaded from basePath, resolved and
     * rebound; a plain name with validate on is finally written out as a serialized book.
     */
    public synchronized ResourceIndex loadFile(String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null)
            return null;
        string = string.trim();
        if (string.equals(""))
            return null;
        String titledName = null;
        boolean sameName = true;
        String bookName = null;
        boolean plainName = false;
        // localFile mode: the name, with one surrounding pair of markers stripped, is read as a
        // serialized book, and the method returns at once without any dependency handling.
        if (this.localFile) {
            if (string.startsWith("") && string.endsWith(""))
                string = string.substring(1, string.length() - 1);
            FileInputStream fileinputstream = new FileInputStream(string);
            ResourceIndex resourceindex = readBook(fileinputstream);
            fileinputstream.close();
            return resourceindex;
        }
        // As in loadResource, the second suffix records the expected book name; a name with
        // neither suffix is plain, starts a new pending table, and is the only kind written out at
        // the end.
        if (string.endsWith(unscramble(""))) {
            string = string.substring(0, string.length() - 5);
        }
        else if (string.endsWith(unscramble(""))) {
            string = string.substring(0, string.length() - 5);
            bookName = baseNameOf(string);
        }
        else {
            plainName = true;
            this.pending = new Hashtable(1);
        }
        if (string.startsWith("") && string.endsWith(""))
            string = string.substring(1, string.length() - 1);
        string = string.replace('\\', '/');
        // basePath is the name's directory including the separator, or a fixed default when the
        // name has none.
        int slash = string.lastIndexOf("");
        if (slash == -1)
            this.basePath = unscramble("");
        else
            this.basePath = string.substring(0, slash + 1);
        InputStream inputstream = null;
        InputStream indexStream = null;
        File file = null;
        boolean hasSuffix = string.endsWith(unscramble(""))
            || string.endsWith(unscramble(""));
        String indexName = null;
        boolean compiled = false;
        opened: {
            if (this.searchPath != null) {
                if (this.searchPath.indexOf(unscramble("")) < 0)
                    this.searchPath = unscramble("") + this.searchPath;
                this.resolving = true;
                StringTokenizer stringtokenizer
                    = new StringTokenizer(this.searchPath, "");
                while (stringtokenizer.hasMoreTokens()) {
                    try {
                        String candidate
                            = stringtokenizer.nextToken().replace('\\', '/');
                        if (!candidate.endsWith(""))
                            candidate += "";
                        candidate = candidate.trim() + string;
                        this.basePath = candidate.substring(0, candidate.lastIndexOf("") + 1);
                        // caseSensitive opens the candidate file as given; a missing file throws
                        // and the loop tries the next entry.
                        if (this.caseSensitive) {
                            inputstream = new FileInputStream(candidate);
                            this.currentLocation = candidate;
                        }
                        else {
                            File candidateFile;
                            if (!hasSuffix)
                                candidateFile = new File(candidate + unscramble(""));
                            else
                                candidateFile = new File(candidate);
                            // When no compiled book sits under the candidate's name, the source's
                            // declared title gives a second name to try; sameName turns false when
                            // that title differs, so the index file later follows the title.
                            boolean exists = candidateFile.exists();
                            if (!exists) {
                                titledName = this.basePath + readTitle(candidate);
                                candidateFile = new File(titledName + unscramble(""));
                                if (!titledName.equals(candidate))
                                    sameName = false;
                                exists = candidateFile.exists();
                            }
                            found: {
                                // An existing compiled book is read unless cacheEnabled is set;
                                // otherwise a source without extension is compiled by Registry
                                // into basePath, and the returned name also names the index file.
                                // With neither available the name counts as missing.
                                if (exists && !this.cacheEnabled) {
                                    inputstream = new FileInputStream(candidateFile.toString());
                                    break found;
                                }
                                if (!hasSuffix && new File(candidate).exists()) {
                                    String compiledName;
                                    try {
                                        compiledName = Registry.loadFile(candidate, this.extraFiles);
                                        this.currentLocation = candidate;
                                        compiled = true;
                                        indexName = this.basePath + compiledName + unscramble("");
                                    }
                                    catch (ParseException2 parseexception) {
                                        this.pending = null;
                                        throw new HelpLoadException(parseexception.getMessage());
                                    }
                                    inputstream = new FileInputStream(this.basePath + compiledName
                                                                      + unscramble(""));
                                    break found;
                                }
                                throw new FileNotFoundException(string);
                            }
                            // Index file name: the compiled name after a compile; if the title
                            // matched, the candidate with its four-character extension swapped for
                            // the index ending or with that ending appended; otherwise the title
                            // plus the ending. Example: a 12-character candidate with an extension
                            // keeps its first 8 characters.
                            if (isFollowLinks()) {
                                if (!compiled) {
                                    if (sameName) {
                                        if (hasSuffix)
                                            indexName = candidate.substring(0, candidate.length() - 4)
                                                + unscramble("");
                                        else
                                            indexName = candidate + unscramble("");
                                    }
                                    else
                                        indexName = titledName + unscramble("");
                                }
                                indexStream = new FileInputStream(indexName);
                            }
                        }
                        this.resolving = false;
                    }
                    catch (Exception exception) {
                        if (exception instanceof HelpLoadException)
                            throw new HelpLoadException(exception.getMessage());
                        continue;
                    }
                    break;
                }
                this.basePath = "";
                if (this.resolving)
                    throw new FileNotFoundException(unscramble("") + string);
                break opened;
            }
            // No search path: the class's own resources are tried first. A missing resource gives
            // a null URL whose openStream throws, which sends control to the URL attempt.
            try {
                if (!this.caseSensitive) {
                    URL resource;
                    if (!hasSuffix)
                        resource = getClass().getResource(string + unscramble(""));
                    else
                        resource = getClass().getResource(string);
                    URL bookUrl;
                    if (resource != null)
                        bookUrl = resource;
                    else {
                        URL url = getClass().getResource(string);
                        url.openStream();
                        titledName = this.basePath + readTitle(url.toString());
                        resource = getClass().getResource(titledName + unscramble(""));
                        bookUrl = resource;
                        if (bookUrl != null)
                            sameName = false;
                    }
                    inputstream = bookUrl.openStream();
                    // basePath is emptied for class resources, so dependencies are later requested
                    // by bare name.
                    this.basePath = "";
                    if (isFollowLinks()) {
                        String indexBase = resource.toString().substring(0, resource.toString().length() - 3);
                        indexStream = getClass().getResource(indexBase + unscramble("")).openStream();
                    }
                    break opened;
                }
                inputstream = getClass().getResource(string).openStream();
                this.basePath = "";
                break opened;
            }
            catch (Exception exception) {
                // falls back to opening the name as a URL
            }
            // Treats the name as a URL; a name without a protocol makes the URL constructor throw
            // MalformedURLException, which moves on to the Registry attempt.
            try {
                if (this.caseSensitive) {
                    URL url = new URL(string);
                    if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                        HttpURLConnection httpurlconnection
                            = (HttpURLConnection) url.openConnection();
                        if (!isResponseOk(httpurlconnection))
                            throw new FileNotFoundException(url.toString());
                        inputstream = httpurlconnection.getInputStream();
                    }
                    else
                        inputstream = url.openStream();
                    String urlString = url.toString();
                    this.basePath = urlString.substring(0, urlString.lastIndexOf("") + 1);
                    break opened;
                }
                URL url;
                if (!hasSuffix)
                    url = new URL(string + unscramble(""));
                else
                    url = new URL(string);
                // When no compiled book exists at the URL, the source's title names the compiled
                // book; titledName is prefixed with basePath, which here still holds the name's
                // directory from above.
                try {
                    inputstream = url.openStream();
                }
                catch (IOException ioexception) {
                    URL plainUrl = new URL(string);
                    plainUrl.openStream();
                    titledName = this.basePath + readTitle(plainUrl.toString());
                    url = new URL(titledName + unscramble(""));
                    inputstream = url.openStream();
                }
                String urlString = url.toString();
                this.basePath = urlString.substring(0, urlString.lastIndexOf("") + 1);
                if (isFollowLinks()) {
                    String indexBase = url.toString().substring(0, url.toString().length() - 3);
                    indexStream = new URL(indexBase + unscramble("")).openStream();
                }
            }
            catch (Exception exception) {
                // caseSensitive jumps straight to the local-file attempt by throwing. Otherwise
                // the URL source is compiled by Registry.loadUrl, and the book and index are read
                // from files in a fixed cache directory under the returned name.
                try {
                    if (this.caseSensitive)
                        throw new Exception();
                    URL url = new URL(string);
                    url.openStream();
                    String compiledName = Registry.loadUrl(url, this.extraFiles);
                    String cacheDirectory = unscramble("");
                    inputstream = new FileInputStream(cacheDirectory + compiledName + unscramble(""));
                    if (isFollowLinks())
                        indexStream = new FileInputStream(cacheDirectory + compiledName + unscramble(""));
                    String urlString = url.toString();
                    this.basePath = urlString.substring(0, urlString.lastIndexOf("") + 1);
                    this.registered = true;
                }
                catch (Exception exception2) {
                    // Local-file attempt: basePath is rebuilt from the name's own directory
                    // because earlier attempts may have changed it.
                    this.registered = false;
                    if (string.indexOf("") != -1)
                        this.basePath = string.substring(0, string.lastIndexOf("") + 1);
                    else
                        this.basePath = unscramble("");
                    try {
                        if (this.caseSensitive) {
                            inputstream = new FileInputStream(string);
                            this.currentLocation = string;
                            break opened;
                        }
                        if (!hasSuffix)
                            file = new File(string + unscramble(""));
                        else
                            file = new File(string);
                        if (!file.exists()) {
                            titledName = this.basePath + readTitle(string);
                            if (!string.equals(titledName))
                                sameName = false;
                            file = new File(titledName + unscramble(""));
                        }
                        boolean exists = file.exists();
                        found: {
                            if (exists && !this.cacheEnabled) {
                                inputstream = new FileInputStream(file.toString());
                                break found;
                            }
                            if (!hasSuffix && new File(string).exists()) {
                                String compiledName;
                                try {
                                    compiledName = Registry.loadFile(string, this.extraFiles);
                                    this.currentLocation = string;
                                    compiled = true;
                                    indexName = this.basePath + compiledName + unscramble("");
                                }
                                catch (ParseException2 parseexception) {
                                    this.pending = null;
                                    throw new HelpLoadException(parseexception.getMessage());
                                }
                                inputstream = new FileInputStream(this.basePath + compiledName
                                                                  + unscramble(""));
                                break found;
                            }
                            // Reached with cacheEnabled set and no extensionless source to
                            // compile: an existing compiled book is still read rather than
                            // failing.
                            if (!file.exists())
                                throw new FileNotFoundException(string);
                            inputstream = new FileInputStream(file.toString());
                        }
                        if (!isFollowLinks())
                            break opened;
                        if (!compiled) {
                            if (sameName) {
                                if (hasSuffix)
                                    indexName = string.substring(0, string.length() - 4) + unscramble("");
                                else
                                    indexName = string + unscramble("");
                            }
                            else
                                indexName = titledName + unscramble("");
                        }
                        indexStream = new FileInputStream(indexName);
                    }
                    catch (Exception exception3) {
                        // Last resort is the class loader's resources; book errors are first
                        // rethrown unchanged in type, and a null resource is reported as a missing
                        // file instead of being opened.
                        if (exception3 instanceof HelpLoadException)
                            throw new HelpLoadException(exception3.getMessage());
                        if (this.caseSensitive) {
                            URL resource = getClass().getClassLoader().getResource(string);
                            if (resource == null) {
                                this.pending = null;
                                throw new FileNotFoundException(unscramble("") + string);
                            }
                            inputstream = resource.openStream();
                            this.basePath = string.substring(0, string.lastIndexOf("") + 1);
                            break opened;
                        }
                        URL resource;
                        if (!hasSuffix)
                            resource = getClass().getClassLoader().getResource(string + unscramble(""));
                        else
                            resource = getClass().getClassLoader().getResource(string);
                        if (resource == null) {
                            // Logged at level 3, so with the default debugLevel of 2 it prints
                            // whenever debug is on; the level-1 message below is dropped at that
                            // default.
                            log(unscramble("") + file, 3);
                            this.pending = null;
                            throw new FileNotFoundException(unscramble("") + file);
                        }
                        inputstream = resource.openStream();
                        this.basePath = string.substring(0, string.lastIndexOf("") + 1);
                        if (!isFollowLinks())
                            break opened;
                        String indexResourceName;
                        // Index resource name: the name plus the index ending, or, for a name with
                        // an extension, the name minus its last three characters plus that ending.
                        if (!hasSuffix)
                            indexResourceName = string + unscramble("");
                        else
                            indexResourceName = string.substring(0, string.length() - 3) + unscramble("");
                        URL indexResource = getClass().getClassLoader().getResource(indexResourceName);
                        if (indexResource == null) {
                            log(unscramble("") + indexResourceName, 1);
                            this.pending = null;
                            throw new FileNotFoundException(unscramble("") + indexResourceName);
                        }
                        indexStream = indexResource.openStream();
                    }
                }
            }
        }
        ResourceIndex resourceindex;
        if (this.caseSensitive) {
            resourceindex = new ResourceIndex(inputstream, this);
            resourceindex.path = string;
            inputstream.close();
        }
        else {
            resourceindex = readBook(inputstream, indexStream, bookName);
            resourceindex.path = string;
            if (isFollowLinks())
                indexStream.close();
            inputstream.close();
        }
        if (bookName != null && !resourceindex.getName().equals(bookName)) {
            throw new HelpLoadException(unscramble("") + bookName + unscramble("")
                                        + resourceindex.getName() + unscramble(""));
        }
        Enumeration enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String dependency = (String) enumeration.nextElement();
            try {
                if (this.entries.get(dependency) != null)
                    continue;
                if (findByName(dependency) != null)
                    continue;
                if (this.basePath.indexOf(" ") != -1) {
                    loadFile("" + this.basePath + dependency + "" + unscramble(""));
                    continue;
                }
                loadFile(this.basePath + dependency + unscramble(""));
            }
            catch (FileNotFoundException filenotfoundexception) {
                this.pending = null;
                String message = filenotfoundexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new FileNotFoundException(message);
            }
            catch (HelpLoadException helploadexception) {
                this.pending = null;
                String message = helploadexception.getMessage();
                if (message.indexOf(unscramble("")) == -1)
                    message = unscramble("") + message;
                throw new HelpLoadException(message);
            }
        }
        // Unlike loadResource, the resolver runs after each dependency is added, and once more
        // afterwards for a load without an expected name.
        enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String dependency = (String) enumeration.nextElement();
            ResourceIndex dependencyIndex = (ResourceIndex) this.entries.get(dependency);
            if (dependencyIndex != null)
                this.loader.add(dependencyIndex);
            else
                this.loader.add(findByName(dependency));
            this.loader.resolve();
        }
        if (bookName == null && !this.pending.isEmpty())
            this.loader.resolve();
        try {
            reloadAll();
        }
        catch (Exception exception) {
        }
        // Names carrying either suffix return here, so only plain names can be written out.
        if (!plainName) {
            this.resolving = false;
            return resourceindex;
        }
        // With validate on and localFile off, the book and its dependencies are serialized into
        // basePath.
        if (isValidate()) {
            if (!isLocalFile())
                deleteFilesOwner(resourceindex);
        }
        this.resolving = false;
        return resourceindex;
    }

    /**
     * Compiles sources through Registry instead of loading them: each listed name, or each file in
     * a listed directory, goes to Registry.loadFileRecursive. Splitting and quoting follow
     * parseList.
     */
    public void parseTarget(String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null) {
            return;
        }
        string = string.trim();
        if (string.equals("")) {
            return;
        }
        String string_181_ = unscramble("");
        StringTokenizer stringtokenizer
            = new StringTokenizer(string, string_181_, true);
        int i = stringtokenizer.countTokens();
        for (int i_183_ = 0; i_183_ < i; i_183_++) {
            String string_184_ = stringtokenizer.nextToken();
            if (string_184_.equals("")) {
                // quoted section: join tokens up to the closing quote
                try {
                    string_184_ = "";
                    String string_185_ = stringtokenizer.nextToken();
                    i_183_++;
                    if (string_185_.equals("")) {
                        continue;
                    }
                    do {
                        string_184_ += string_185_;
                        string_185_ = stringtokenizer.nextToken();
                        i_183_++;
                    } while (!string_185_.equals(""));
                }
                catch (Exception exception) {
                    this.pending = null;
                    throw new FileNotFoundException(unscramble("") + exception);
                }
            }
            if (string_181_.indexOf(string_184_) >= 0) {
                continue;
            }
            // One trailing character is dropped when the name ends with either of two markers, so
            // a directory written with a trailing separator still matches.
            if (string_184_.endsWith("") || string_184_.endsWith("")) {
                string_184_ = string_184_.substring(0, string_184_.length() - 1);
            }
            try {
                File file = new File(string_184_);
                if (file.isDirectory()) {
                    String string_187_ = file.getPath();
                    String[] strings = file.list();
                    // Directory entries are joined to the path and compiled unless they end in one
                    // of four excluded extensions; subdirectories are passed along like files.
                    for (int i_188_ = 0; i_188_ < strings.length; i_188_++) {
                        String string_189_ = string_187_ + "" + strings[i_188_];
                        if (!string_189_.endsWith(unscramble(""))
                            && !string_189_.endsWith(unscramble(""))
                            && !string_189_.endsWith(unscramble(""))
                            && !string_189_.endsWith(unscramble("")))
                            Registry.loadFileRecursive(string_189_, this.extraFiles, true);
                    }
                    continue;
                }
                // Names ending in either of two pairs of extensions are rejected with a
                // HelpLoadException before any compile is tried.
                if (string_184_.endsWith(unscramble(""))
                    || string_184_.endsWith(unscramble("")))
                    throw new HelpLoadException(unscramble(""));
                if (string_184_.endsWith(unscramble(""))
                    || string_184_.endsWith(unscramble("")))
                    throw new HelpLoadException(unscramble(""));
                Registry.loadFileRecursive(string_184_, this.extraFiles, true);
            }
            catch (ParseException2 parseexception) {
                this.pending = null;
                throw new HelpLoadException(parseexception.getMessage());
            }
        }
    } 

    /**
     * Searches the books already read but still waiting in pending for one whose declared name
     * matches, skipping the list keyed by the name itself; this keeps such a book from being
     * loaded twice. Returns null once pending was cleared by an error.
     */
    public ResourceIndex findByName(String name)
    {
        if (this.pending == null)
            return null;
        Enumeration enumeration = this.pending.keys();
        while (enumeration.hasMoreElements()) {
            String string = (String) enumeration.nextElement();
            if (string.equals(name))
                continue;
            Vector vector = (Vector) this.pending.get(string);
            for (int i = 0; i < vector.size(); i++) {
                ResourceIndex resourceindex = ((ResourceIndex) vector.elementAt(i));
                if (resourceindex.getName().equals(name))
                    return resourceindex;
            }
        }
        return null;
    }

    // writes the book, together with the books it depends on, as a serialized file
    private void deleteFilesOwner(ResourceIndex resourceindex)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        // A new loader becomes the book's owner with a table holding only this book, so the
        // written graph carries this book and, after resolveAll, its dependencies rather than this
        // loader's whole table.
        resourceindex.owner = null;
        resourceindex.owner = new HelpSetLoader();
        resourceindex.owner.entries = null;
        resourceindex.owner.entries = new Hashtable();
        resourceindex.owner.entries.put(resourceindex.name, resourceindex);
        // getVersion is read as a space-separated list of dependency names, walked recursively
        // below.
        resolveAll(resourceindex.getVersion(), resourceindex);
        String string = null;
        if (resourceindex.path != null) {
            // Output name: the path's last segment cut at the first marker, plus an extension; a
            // non-blank baseName overrides it, and with no path the book name plus the extension
            // is used.
            String fileName = resourceindex.path.substring(resourceindex.path.lastIndexOf("") + 1);
            int i = fileName.indexOf("");
            if (i != -1)
                fileName = fileName.substring(0, i);
            string = fileName + unscramble("");
        }
        String string_192_ = this.baseName.trim();
        if (string_192_.length() > 0)
            string = this.baseName;
        if (string == null) {
            string = resourceindex.name + unscramble("");
        }
        this.currentName = string;
        String string_193_ = resourceindex.path;
        FileOutputStream fileoutputstream
            = new FileOutputStream((this.basePath + string));
        ObjectOutputStream objectoutputstream
            = new ObjectOutputStream(fileoutputstream);
        objectoutputstream.writeObject(resourceindex);
        objectoutputstream.flush();
        fileoutputstream.close();
        resourceindex.path = string_193_;
    } 

    /**
     * Depth first: each named book's own dependencies are added before the book itself, and its
     * owner is cleared so the serialized copy does not drag a loader along. A name missing from
     * entries throws inside the loop and is passed over; with guard set the first failure ends the
     * walk.
     */
    private void resolveAll(String string, ResourceIndex resourceindex)
    {
        try {
            if (string == null) {
                return;
            }
            StringTokenizer stringtokenizer
                = new StringTokenizer(string, " ");
            while (stringtokenizer.hasMoreTokens()) {
                try {
                    String string_194_ = stringtokenizer.nextToken();
                    ResourceIndex resourceindex_195_
                        = ((ResourceIndex)
                           this.entries.get(string_194_));
                    resolveAll(resourceindex_195_.getVersion(),
                                resourceindex);
                    resourceindex_195_.owner = null;
                    resourceindex.owner.entries.put(string_194_,
                                                    resourceindex_195_);
                }
                catch (Exception exception) {
                    if(guard)
                        return;
                }
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * Reads one serialized book and merges the books stored in its owner's table into this
     * loader's entries. Every failure, including a missing class or a corrupt stream, becomes a
     * HelpLoadException.
     */
    private ResourceIndex readBook(InputStream inputstream)
    throws HelpLoadException
    {
        try {
            ObjectInputStream objectinputstream
                = new ObjectInputStream(inputstream);
            // a book holds only the loader's own classes, their values and the JDK's numbers and collections
            objectinputstream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                "com.ixravik.**;com.dralafen.**;java.lang.*;java.util.*;java.math.*;!*"));
            ResourceIndex resourceindex
                = (ResourceIndex) objectinputstream.readObject();
            // As written by deleteFilesOwner, the owner's table holds the book and the
            // dependencies saved with it, so one read restores the whole set.
            Enumeration enumeration
                = resourceindex.owner.entries.keys();
            while (enumeration.hasMoreElements()) {
                String string = (String) enumeration.nextElement();
                // Existing entries win: a book already loaded under a name is kept and the copy
                // from the stream is ignored.
                if (!this.entries.containsKey(string))
                    this.entries.put(string,
                                     resourceindex.owner.entries.get(string));
            }
            return resourceindex;
        }
        catch (StreamCorruptedException streamcorruptedexception) {
            throw new HelpLoadException(unscramble(""));
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new HelpLoadException(unscramble(""));
        }
        catch (FileNotFoundException filenotfoundexception) {
            throw new HelpLoadException(unscramble(""));
        }
        catch (Exception exception) {
            throw new HelpLoadException(exception.toString());
        }
    } 

    // a mismatching header is only logged
    public boolean readHeader(DataInputStream datainputstream,
                          DataInputStream datainputstream_196_)
    throws IOException
    {
        // read may fill fewer than two bytes, leaving the rest of the buffer from an earlier
        // header; the second stream is not read here.
        datainputstream.read(this.headerBytes);
        if (this.headerBytes[0] == expectedHeader[0]
            && this.headerBytes[1] == expectedHeader[1]) {
            return true;
        }
        debugLog(unscramble("")+(headerBytes[0])+""+(headerBytes[1]));
        debugLog(unscramble("")+(expectedHeader[0])+""+(expectedHeader[1]));
        debugLog(unscramble(""));
        return true;
    }

    /**
     * Reads a compiled book: header, declared name, then a ResourceIndex built from the book
     * stream and the index stream. A name already in entries is rebuilt only when no expected name
     * was given; when one was, the existing book is returned and the streams are closed unread.
     */
    public ResourceIndex readBook(InputStream inputstream,
                                  InputStream inputstream_198_, String name)
    throws IOException, HelpLoadException
    {
        BufferedInputStream  bufferedinputstream = new BufferedInputStream(inputstream);
        // The index stream is null when followLinks is off; the wrapping constructors accept null
        // and would fail only on a read.
        BufferedInputStream  bufferedinputstream_200_= new BufferedInputStream(inputstream_198_);
        DataInputStream datainputstream = new DataInputStream(bufferedinputstream);
        DataInputStream datainputstream_202_= new DataInputStream(bufferedinputstream_200_);
        if (!readHeader(datainputstream, datainputstream_202_))
            return null;
        String name_ = readName(datainputstream);
        if (name_ == null) 
            return null;
        ResourceIndex resourceindex_203_ = (ResourceIndex) entries.get(name_);
        if (resourceindex_203_ == null) {
            debugLog(unscramble("")+ name_);
            resourceindex_203_
                = new ResourceIndex(name_, datainputstream,
                                    datainputstream_202_, this);
        }
        else if (name == null) {
            entries.remove(name_);
            debugLog(unscramble("") + name_);
            resourceindex_203_ = new ResourceIndex(name_, datainputstream,
                                                   datainputstream_202_,
                                                   this);
        }
        datainputstream.close();
        bufferedinputstream.close();
        inputstream.close();
        // Without followLinks the raw index stream may be null, so only the book's streams are
        // closed.
        if (!isFollowLinks()) {
            return resourceindex_203_;
        }
        datainputstream_202_.close();
        bufferedinputstream_200_.close();
        inputstream_198_.close();
        return resourceindex_203_;
    }

    /**
     * Reads one length-prefixed modified UTF-8 string in the DataOutputStream.writeUTF format and
     * traces it when debug is on.
     */
    public String readString(DataInputStream datainputstream)
    throws IOException
    {
        String string = datainputstream.readUTF();
        debugLog(unscramble("") + string);
        return string;
    }

    public String readName(DataInputStream datainputstream)
    throws IOException
    {
        return readString(datainputstream);
    }

    /**
     * Returns a loaded book only once it has tables; a book without them is treated as absent.
     */
    public ResourceIndex getEntry(String string)
    {
        if (string == null) 
            return null;
        ResourceIndex resourceindex = (ResourceIndex) this.entries.get(string);
        if (resourceindex == null)
            return null;
        if (!resourceindex.hasTables())
            return null;
        return resourceindex;
    } 

    /**
     * Returns the name a source or compiled book declares. A name containing the marker is opened
     * as a URL, anything else as a local file. The two compiled extensions give the header-checked
     * name, two other extensions give null, and everything else is read as text.
     */
    public String readTitle(String string)
    throws HelpLoadException, IOException, FileNotFoundException
    {
        if (string == null)
            return null;
        InputStream inputstream;
        if (string.indexOf(unscramble("")) >= 0) {
            URL url = new URL(string);
            if (url.getProtocol().equalsIgnoreCase(unscramble(""))) {
                HttpURLConnection httpurlconnection
                    = (HttpURLConnection) url.openConnection();
                if (!isResponseOk(httpurlconnection))
                    throw new FileNotFoundException(string);
                inputstream = httpurlconnection.getInputStream();
            }
            else
                inputstream = url.openStream();
        }
        else
            inputstream = new FileInputStream(string);
        if (!string.endsWith(unscramble("")) && !string.endsWith(unscramble(""))) {
            if (string.endsWith(unscramble("")))
                return null;
            if (string.endsWith(unscramble("")))
                return null;
            // text source: the title is the first token of the first non-comment line
            BufferedReader bufferedreader
                = new BufferedReader(new InputStreamReader(inputstream));
            String string_204_ = null;
            String string_206_;
            while ((string_206_ = bufferedreader.readLine()) != null) {
                string_206_ = string_206_.trim();
                // Lines starting with the comment marker, and lines with no tokens, are skipped.
                if (string_206_.startsWith(unscramble("")))
                    continue;
                StringTokenizer stringtokenizer
                    = new StringTokenizer(string_206_, unscramble(""));
                if (!stringtokenizer.hasMoreTokens())
                    continue;
                string_204_ = stringtokenizer.nextToken();
                break;
            }
            bufferedreader.close();
            return string_204_;
        }
        DataInputStream datainputstream = new DataInputStream(inputstream);
        if (!readHeader(datainputstream, null))
            return null;
        String string_204_ = readName(datainputstream);
        datainputstream.close();
        return string_204_;
    }

    /**
     * Looks up a book using the name getTagOrParentTag returns for the node.
     */
    public ResourceIndex getOwnerEntry(SyntaxNode syntaxnode)
    {
        if (syntaxnode == null)
            return null;
        return getEntry(syntaxnode.getTagOrParentTag());
    }

    public Enumeration getEntries()
    {
        return this.entries.elements();
    }

    /**
     * Logs at level KIND_FILE, which is 0; with the default debugLevel of 2 and guard false, log
     * drops it, so output appears only after setDebugLevel(0) and with debug on.
     */
    public void debugLog(String string)
    {
        if (debug) {
            log(string, KIND_FILE);
        }
    }

    public static void setDebugLevel(int i_210_)
    {
        debugLevel = i_210_;
    }

    /**
     * With guard false, a level below debugLevel is dropped and anything else prints only when
     * debug is on, the level then no longer mattering. With guard true any non-zero level prints
     * whatever debug is. Example: debugLevel 2, debug on: level 3 prints, level 1 does not.
     */
    public static void log(String string, int i_211_)
    {
        int i = i_211_;
        if(!guard) {
            if (i < debugLevel)
                return;
            i = debug ? 1 : 0;
        }
        if (i != 0) {
            System.out.println(string);
        }
    } 

    /**
     * Parses a numeric key; with guard false a string Key that yields no components gives null.
     */
    public Key parseDescriptor(String string)
    {
        Key key = new Key(string);
        if(!guard) {
            if (key.getComponents() == null)
                return null;
        }
        return key;
    } 

    /**
     * Builds a tagged pair for a node found by numeric key when either of the first two characters
     * is a digit, else by name. When the node has choices, one string per choice is parsed by that
     * choice's attribute; the optional value string is parsed by the node's own attribute.
     */
    public TaggedPair lookupTopic(String string, String[] strings, String string_213_)
    throws IllegalArgumentException, AddressFormatException
    {
        SyntaxNode syntaxnode;
        // The name needs at least two characters unless its first is a digit, since charAt(1) is
        // only reached when charAt(0) is not a digit.
        if (Character.isDigit(string.charAt(0)) || Character.isDigit(string.charAt(1)))
            syntaxnode = getEntry(new Key(string));
        else
            syntaxnode = readEntry(string);
        if (syntaxnode == null)
            throw new IllegalArgumentException(unscramble("") + string);
        Vector vector = syntaxnode.resolveChoices(this);
        if (syntaxnode.getAttribute() == null)
            throw new IllegalArgumentException(unscramble("") + string);
        Vector vector_221_ = new Vector();
        if (vector != null) {
            // The string count must equal the number of choices exactly; null strings with choices
            // present is rejected too.
            if (strings == null || strings.length != vector.size())
                throw new IllegalArgumentException(unscramble("") + string);
            for (int i_222_ = 0; i_222_ < strings.length; i_222_++)
                vector_221_.addElement(((SyntaxNode) vector.elementAt(i_222_))
                                       .getAttribute().parseSimple(strings[i_222_]));
        }
        TypedValue typedvalue = null;
        if (string_213_ != null)
            typedvalue = syntaxnode.getAttribute().parseSimple(string_213_);
        return syntaxnode.buildTaggedPair(vector_221_, typedvalue, vector);
    } 

    /**
     * Turns a dotted name into a numeric Key. Leading named components resolve to the deepest
     * matching node, whose path ids replace them, and the remaining numeric components follow. If
     * no node is found that way the whole path is tried against each book, and failing that the
     * string is parsed as a plain numeric key.
     */
    public Key parseSimpleKey(String string)
    {
        if (string == null)
            return null;
        if (string.equals(""))
            return null;
        int i = 0;
        SyntaxNode syntaxnode = null;
        Vector vector = new Vector();
        StringTokenizer stringtokenizer = new StringTokenizer(string, ".");
        while (stringtokenizer.hasMoreTokens()) {
            vector.addElement(stringtokenizer.nextToken());
        }
        String string_225_ = (String) vector.firstElement();
        if (!Character.isDigit(string_225_.charAt(0))) {
            syntaxnode = findByNameNode2(string_225_, vector, i);
            if (syntaxnode != null) {
                // follow named components as long as they resolve to nodes
                resolved: {
                    // A node with choices, or a one-component name, stops resolution at the first
                    // component (i becomes 1). Otherwise components are followed while they are
                    // names that resolve, and i ends at the first one that is not, or at the
                    // vector size.
                    if (syntaxnode.choices == null && vector.size() > 1) {
                        while (true) {
                            i++;
                            if (i >= vector.size())
                                break resolved;
                            String string_227_ = (String) vector.elementAt(i);
                            if (Character.isDigit(string_227_.charAt(0)))
                                break resolved;
                            SyntaxNode syntaxnode_228_ = findByNameNode2(string_227_, vector, i);
                            if (syntaxnode_228_ == null)
                                break resolved;
                            syntaxnode = syntaxnode_228_;
                        }
                    }
                    i = 1;
                }
                Vector vector_229_ = syntaxnode.getPathTokens();
                for (int j = i; j < vector.size(); j++)
                    vector_229_.addElement((String) vector.elementAt(j));
                vector = vector_229_;
            }
        }
        // Fallback: splitPath roots the path, then each book's match is kept only if it covers the
        // whole path or the next component is numeric; a match followed by another name is dropped
        // and the next book is tried.
        if (syntaxnode == null) {
            vector = splitPath(string);
            Enumeration enumeration = this.entries.elements();
            while (enumeration.hasMoreElements()) {
                SyntaxNode syntaxnode_226_ = ((ResourceIndex) enumeration.nextElement()).findByNames(vector);
                syntaxnode = syntaxnode_226_;
                if (syntaxnode_226_ == null)
                    continue;
                int i_231_ = syntaxnode_226_.getPathIds().length;
                if (i_231_ >= vector.size())
                    break;
                try {
                    if (Character.isDigit(((String) vector.elementAt(i_231_)).charAt(0)))
                        break;
                    syntaxnode = null;
                }
                catch (Exception exception) {
                    System.out.println(unscramble("") + exception);
                }
            }
        }
        if (syntaxnode == null) {
            return parseDescriptor(string);
        }
        // The key gets one slot per token: the node's ids first, then every later token parsed as
        // an integer; a non-numeric token prints a message and returns null. Example: ids [1,3,6]
        // and five tokens whose last two are 7 and 0 give [1,3,6,7,0].
        int[] is = syntaxnode.getPathIds();
        int[] is_235_ = new int[vector.size()];
        System.arraycopy(is, 0, is_235_, 0, is.length);
        for (int i_234_ = is.length; i_234_ < is_235_.length; i_234_++) {
            try {
                is_235_[i_234_] = new Integer((String) vector.elementAt(i_234_)).intValue();
            }
            catch (NumberFormatException numberformatexception) {
                System.err.println((unscramble("")
                                    + string));
                return null;
            }
        }
        return new Key(is_235_);
    } 

    /**
     * Attribute of the node getEntry picks for the key; with guard false, null when no node
     * matches.
     */
    public AttributeDef findDescriptor(Key key)
    {
        SyntaxNode syntaxnode = getEntry(key);
        if (!guard && syntaxnode == null)
            return null;
        return syntaxnode.getAttribute();
    } 

    /**
     * First book in Hashtable order that matches the name vector wins.
     */
    public SyntaxNode findByNameNode(Vector vector)
    {
        Enumeration enumeration = this.entries.elements();
        while (enumeration.hasMoreElements()) {
            SyntaxNode syntaxnode_241_ = ((ResourceIndex) enumeration.nextElement()).findByNames(vector);
            if (syntaxnode_241_ != null) {
                return syntaxnode_241_;
            }
        }
        return null;
    } 

    /**
     * A fixed heading followed by describeVariable's two lines for each record in order.
     */
    public String describeMessage(Message message)
    {
        if (message == null)
            return null;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(unscramble(""));
        Enumeration enumeration = message.getRecords().elements();
        while (enumeration.hasMoreElements()) {
            stringbuffer.append(describeVariable((TaggedPair) enumeration.nextElement()));
        }
        return stringbuffer.toString();
    } 

    /**
     * With answer count zero, only header code 1 yields output: one line per record whose status
     * is non-zero, naming the status and the pair. Otherwise the answer count is named as a type,
     * followed by the additional count and, when positive, the record at additionalCount - 1; for
     * example a count of 3 describes record 2.
     */
    public String describeErrors(Message message)
    {
        StringBuffer stringbuffer = new StringBuffer();
        if (message.getAnswerCount() == 0) {
            if (message.getHeaderCode() != 1)
                return stringbuffer.toString();
            Enumeration enumeration = message.getRecords().elements();
            while (enumeration.hasMoreElements()) {
                TaggedPair taggedpair = (TaggedPair) enumeration.nextElement();
                int tag = taggedpair.getStatus();
                if (tag != 0) {
                    stringbuffer.append(unscramble("") + AddressFormatException.typeName((byte) tag));
                    stringbuffer.append(describePair(taggedpair));
                    stringbuffer.append("\n");
                }
            }
            return stringbuffer.toString();
        }
        stringbuffer.append(unscramble("") + AddressFormatException.typeName(((byte) message.getAnswerCount())) + "\n");
        stringbuffer.append(unscramble("") + message.getAdditionalCount() + "\n");
        if (message.getAdditionalCount() > 0)
            stringbuffer.append(unscramble("")
                   + describeVariable(message.getRecord(message.getAdditionalCount() - 1)) + "\n");
        return stringbuffer.toString();
    }

    /**
     * Labels the message by its flags, one of the nine values -96 to -88 or a default, then by
     * header code 0, 1, 2 or the raw code, then by name or title and a fixed list of fields. Flags
     * -92 add four more fields and -94 one more; the tail depends on the answer count and ends
     * with every record.
     */
    public String describeFull(Message message)
    {
        StringBuffer stringbuffer = new StringBuffer();
        int i = message.getFlags();
        if (i == -96)
            stringbuffer.append(unscramble(""));
        else if (i == -95)
            stringbuffer.append(unscramble(""));
        else if (i == -94)
            stringbuffer.append(unscramble(""));
        else if (i == -93)
            stringbuffer.append(unscramble(""));
        else if (i == -92)
            stringbuffer.append(unscramble(""));
        else if (i == -91)
            stringbuffer.append(unscramble(""));
        else if (i == -90)
            stringbuffer.append(unscramble(""));
        else if (i == -89)
            stringbuffer.append(unscramble(""));
        else if (i == -88)
            stringbuffer.append(unscramble(""));
        else
            stringbuffer.append(unscramble(""));

        int i_246_ = message.getHeaderCode();
        if (i_246_ == 0)
            stringbuffer.append(unscramble(""));
        else if (i_246_ == 1)
            stringbuffer.append(unscramble(""));
        else if (i_246_ == 2)
            stringbuffer.append(unscramble(""));
        else
            stringbuffer.append(unscramble("") + message.getHeaderCode() + "\n");

        if (message.getHeaderName() != null) {
            stringbuffer.append(unscramble("") + message.getHeaderName()
                           + "\n");
        }
        else if (message.getHeaderTitle() != null)
            stringbuffer.append(unscramble("") + message.getHeaderTitle() + "\n");
        stringbuffer.append(unscramble("")
                               + message.getQueryCountValue() + "\n");
        stringbuffer.append(unscramble("")
                               + message.getAddress() + "\n");
        stringbuffer.append(unscramble("")
                               + message.getPort() + "\n");
        stringbuffer.append(unscramble("")
                               + message.getHostname() + "\n");
        stringbuffer.append(unscramble("")
                               + message.getUdpSize() + "\n");

        if (message.getFlags() == -92) {
            stringbuffer.append(unscramble("")
                                   + message.getQuestionName() + "\n");
            stringbuffer.append(unscramble("")
                                   + message.getServerAddress() + "\n");
            stringbuffer.append(unscramble("")
                                   + message.getQuestionType() + "\n");
            stringbuffer.append(unscramble("")
                                   + message.getResponseClass() + "\n");
        }
        if (message.getFlags() == -94)
            stringbuffer.append(unscramble("") + message.getExtraFlags() + unscramble(""));
        if (message.getAnswerCount() == 0) {
            stringbuffer.append(unscramble(""));
            stringbuffer.append(describeMessage(message));
            return stringbuffer.toString();
        }
        stringbuffer.append(unscramble("")+ AddressFormatException.typeName((byte) message.getAnswerCount()) + "\n");
        stringbuffer.append(unscramble("")+ message.getAdditionalCount() + "\n");
        stringbuffer.append(describeMessage(message));
        return stringbuffer.toString();
    }

    /**
     * Short node name plus key suffix, using the exact-length node lookup, then the value
     * formatted with that node.
     */
    public String describePair(TaggedPair taggedpair)
    {
        if (taggedpair == null)
            return null;
        TypedValue typedvalue = taggedpair.getValue();
        Key key = taggedpair.getName();
        SyntaxNode syntaxnode = getEntry(key);
        return describeKey(key, syntaxnode)+""+formatValue(typedvalue, key, syntaxnode, false);
    }

    /**
     * Two lines: the full label from the prefix lookup, then the value's type name and its
     * formatted text.
     */
    public String describeVariable(TaggedPair taggedpair)
    {
        if (taggedpair == null)
            return null;
        TypedValue typedvalue = taggedpair.getValue();
        Key key = taggedpair.getName();
        StringBuffer stringbuffer = new StringBuffer();
        SyntaxNode syntaxnode = findBestNode(key);
        stringbuffer.append(unscramble("")
                               + keyLabel(key, syntaxnode) + "\n");
        stringbuffer.append(typedvalue.typeName()
                               + unscramble("") +
                               formatValue(typedvalue, key,
                                 syntaxnode, false) + "\n");
        return stringbuffer.toString();
    }
        
    /**
     * Formats without a node given; the private overload then looks one up, but only for integer
     * values or tag 4.
     */
    public String formatValue(TypedValue typedvalue, Key key)
    {
        if (typedvalue == null)
            return null;
        return formatValue(typedvalue, key, null, true);
    }

    /**
     * A Key value prints as its label. Otherwise the node's attribute decides: an integer with
     * enumerated names prints the matching name with the number, tag 4 with one of three attribute
     * names prints as a timestamp, as hex, or through toString, and everything else goes to
     * formatRaw.
     */
    private String formatValue(TypedValue typedvalue, Key key,
                      SyntaxNode syntaxnode, boolean bool)
    {
        if (typedvalue == null)
            return null;
        if (typedvalue instanceof Key) {
            return keyLabel((Key) typedvalue);
        }
        if (syntaxnode == null && bool) {
            if (typedvalue instanceof IntegerValue || typedvalue.getTag() == 4) {
                syntaxnode = getEntry(key);
            }
        }
        if (syntaxnode == null)
            return formatRaw(typedvalue, false);
        if (!syntaxnode.hasAttribute())
            return formatRaw(typedvalue, false);
        AttributeDef attributedef = syntaxnode.getAttribute();
        int i;
        // When getNameAt gives null for the value, formatting carries on with the tag checks
        // below.
        if (typedvalue instanceof IntegerValue && attributedef.getNames() != null && attributedef.getNames().length > 0) {
            int value = ((IntegerValue) typedvalue).getValue2();
            String string = attributedef.getNameAt(value);
            if (string != null) {
                return string + "" + value + "";
            }
            i = typedvalue.getTag();
        }
        else
            i = typedvalue.getTag();
        if (i == 4) {
            String string_256_ = attributedef.getName();
            if (string_256_.equals(unscramble(""))) {
                PackedTimestamp licensekey;
                // The bytes are first read as text, decoded with the platform default charset; if
                // PackedTimestamp rejects that, the raw bytes are used.
                try {
                    licensekey = new PackedTimestamp(new String(typedvalue.toBytes()));
                }
                catch (Exception exception_257_) {
                    licensekey = new PackedTimestamp(typedvalue.toBytes());
                }
                return licensekey.toString();
            }
            if (string_256_.equals(unscramble("")))
                return formatRaw(typedvalue, true);
            if (string_256_.equals(unscramble("")))
                return typedvalue.toString();
        }
        return formatRaw(typedvalue, false);
    } 

    public String keyLabel(Key key)
    {
        if (key == null)
            return null;
        return keyLabel(key, findBestNode(key));
    } 

    /**
     * Full path of the node plus the part of the key text past the node's id string; with no node,
     * the key's own text.
     */
    public String keyLabel(Key key, SyntaxNode syntaxnode)
    {
        if (syntaxnode == null)
            return key.toString();
        return syntaxnode.getFullPath()
            + keySuffix(key, syntaxnode);
    } 

    /**
     * Reads an int as unsigned 32-bit. Example: -1 masks to 2147483647, then adding 2147483648
     * gives 4294967295; 5 stays 5.
     */
    public String unsignedString(int i)
    {
        long l = (i & 2147483647L);
        if (i < 0) {
            l += 2147483648L;
        }
        return Long.toString(l);
    } 

    public String describeKey(Key key)
    {
        return describeKey(key, getEntry(key));
    } 

    /**
     * Like keyLabel but with the node's short name in place of its full path.
     */
    private String describeKey(Key key, SyntaxNode syntaxnode)
    {
        if (key == null)
            return null;
        if (syntaxnode == null)
            return key.toString();
        return syntaxnode.getName()
            + keySuffix(key, syntaxnode);
    } 

    public String keySuffix(Key key)
    {
        SyntaxNode syntaxnode = getEntry(key);
        if (syntaxnode == null)
            return null;
        return keySuffix(key, syntaxnode);
    } 

    /**
     * Keeps the key text past the length of the node's id string. Example: a 12-character key text
     * against an 8-character id string keeps the last 4; a key shorter than the id gives null.
     */
    public String keySuffix(Key key, SyntaxNode syntaxnode)
    {
        if (syntaxnode == null)
            return null;
        String string = syntaxnode.getIdString();
        String string_260_ = key.toString();
        if (string_260_.length() < string.length())
            return null;
        return string_260_.substring(string.length());
    }

    // longest matching node; a node with an index clause wins at once
    public SyntaxNode getEntry(Key key)
    {
        if (key == null)
            return null;
        SyntaxNode syntaxnode_261_ = null;
        int i_262_ = 0;
        int[] is = key.getComponents();
        Enumeration enumeration = this.entries.elements();
        while (enumeration.hasMoreElements()) {
            SyntaxNode syntaxnode
                = ((ResourceIndex) enumeration.nextElement()).findByIndices(is);
            if (syntaxnode == null) 
                continue;
            // A node shorter than the key and without choices is only a candidate and replaces the
            // best so far when longer; a full-length node ends the search. Example: key length 5
            // and books giving nodes of length 3 and 4: the length-4 node is returned.
            int length = syntaxnode.getPathIds().length;
            if (length < is.length && syntaxnode.choices == null) {
                if (length > i_262_) {
                    syntaxnode_261_ = syntaxnode;
                    i_262_ = length;
                }
                continue;
            }
            syntaxnode_261_ = syntaxnode;
            break;
        }
        return syntaxnode_261_;
    } 

    /**
     * Same selection as getEntry(Key) but matching with findByIndicesPrefix; the key must not be
     * null, since its components are read before any check.
     */
    public SyntaxNode findBestNode(Key key)
    {
        SyntaxNode syntaxnode_265_ = null;
        int i = 0;
        int[] is = key.getComponents();
        Enumeration enumeration = this.entries.elements();
        while (enumeration.hasMoreElements()) {
            SyntaxNode syntaxnode_266_
                = ((ResourceIndex) enumeration.nextElement()).findByIndicesPrefix(is);
            if (syntaxnode_266_ == null)
                continue;
            int i_268_ = syntaxnode_266_.getPathIds().length;
            if (i_268_ < is.length && syntaxnode_266_.choices == null) {
                if (i_268_ > i) {
                    syntaxnode_265_ = syntaxnode_266_;
                    i = i_268_;
                }
                continue;
            }
            syntaxnode_265_ = syntaxnode_266_;
            break;
        }
        return syntaxnode_265_;
    } 

    /**
     * Searches each book's bindings for one whose resource text equals the key text. A key equal
     * to a fixed key, paired with a fixed resource, matches on version alone; otherwise a match
     * also needs the first int to be 6, the second to equal the version and the resource not to be
     * that fixed one. A null key matches nothing.
     */
    public Document2 findBinding(Key key, int i_271_, int i_272_)
    {
        Enumeration enumeration = this.entries.elements();
        while (enumeration.hasMoreElements()) {
            Enumeration enumeration_273_ = ((ResourceIndex) enumeration.nextElement()).bindings.elements();
            while (enumeration_273_.hasMoreElements()) {
                Document2 document = (Document2) enumeration_273_.nextElement();
                if (key == null)
                    continue;
                boolean b_274_;
                if (key.toString().equals(new Key(unscramble("")).toString())
                    && document.getResource().toString().equals(unscramble(""))) {
                    if (document.getVersion() == i_271_)
                        return document;
                    b_274_ = key.toString().equals(document.getResource().toString());
                }
                else
                    b_274_ = key.toString().equals(document.getResource().toString());
                if (b_274_
                    && !document.getResource().toString().equals(unscramble(""))
                    && i_271_ == 6
                    && i_272_ == document.getVersion())
                    return document;
            }
        }
        return null;
    }

    /**
     * A path not starting with a dot gets TaskRunner.rootPrefix in front; the result is split on
     * dots with empty parts dropped. The string must not be empty, since charAt(0) is read first.
     */
    public Vector splitPath(String string)
    {
        Vector vector = new Vector();
        if (string.charAt(0) != '.')
            string = new String(TaskRunner.rootPrefix + string);
        StringTokenizer stringtokenizer
            = new StringTokenizer(string, ".");
        while (stringtokenizer.hasMoreTokens()) {
            vector.addElement(stringtokenizer.nextToken());
        }
        return vector;
    } 

    /**
     * Looks the name up in each book's name table; a hit is rejected when isLinked finds the
     * preceding path components disagree with the node's ancestors, and the search moves to the
     * next book. The first accepted hit wins; debug traces each step to standard error.
     */
    private SyntaxNode findByNameNode2(String string, Vector vector, int i_278_)
    {
        if (string == null) {
            return null;
        }
        Enumeration enumeration = this.entries.elements();
        while (enumeration.hasMoreElements()) {
            ResourceIndex resourceindex = ((ResourceIndex) enumeration.nextElement());
            if (debug) {
                System.err.println((unscramble("")
                    +resourceindex.getName()
                    +unscramble("")
                    +string));
            }
            SyntaxNode syntaxnode = (SyntaxNode) resourceindex.entriesByName.get(string);
            if (syntaxnode != null) {
                if (isLinked(syntaxnode, vector, i_278_))
                    continue;
                if (debug)
                    System.err.println(unscramble("") + syntaxnode.describe());
                return syntaxnode;
            }
        }
        if (debug)
            System.err.println(unscramble(""));
        return null;
    }

    // true when the preceding path components do not match the node's ancestors
    private boolean isLinked(SyntaxNode syntaxnode, Vector vector, int i_281_)
    {
        SyntaxNode syntaxnode_282_ = syntaxnode.getParent();
        if (vector != null) {
            // Nodes carrying either of two fixed names skip the ancestor check. Otherwise
            // components i-1 down to 0 are compared with the parent, grandparent and so on; for
            // path a.b.c with i 2, b is checked against the parent and a against the grandparent.
            if (!syntaxnode.getName().equals(unscramble(""))
                && !syntaxnode.getName().equals(unscramble(""))) {
                for (int i = i_281_ - 1; i >= 0; i--) {
                    if (!syntaxnode_282_.getName().equals((String) vector.elementAt(i)))
                        return true;
                    syntaxnode_282_ = syntaxnode_282_.getParent();
                }
            }
        }
        return false;
    }

    /**
     * Name lookup without path context, so the first book holding the name wins.
     */
    public SyntaxNode readEntry(String string)
    {
        return findByNameNode2(string, null, 0);
    } 

    /**
     * With guard false valid indexes are 0 to 2; a negative index gives null in either case.
     */
    public SyntaxNode getBuiltin(int i)
    {
        if (!guard && i > 2)
            return null;
        if (i >= 0)
            return builtins[i];
        return null;
    } 

    /**
     * The check order differs from slot order: the first name tested maps to slot 1, the second to
     * slot 0.
     */
    public SyntaxNode getBuiltinByName(String string)
    {
        if (string.equals(unscramble("")))
            return builtins[1];
        if (string.equals(unscramble("")))
            return builtins[0];
        if (string.equals(unscramble("")))
            return builtins[2];
        return null;
    } 

    /**
     * Finds the book by name, then the node by name within it; null when the book is missing or
     * has no tables.
     */
    public SyntaxNode findEntry(String string, String string_284_)
    {
        ResourceIndex resourceindex = getEntry(string_284_);
        if (resourceindex == null)
            return null;
        return resourceindex.getEntryByName(string);
    } 

    /**
     * Strips a seven-character prefix when present, trims, and resolves each name; a name that
     * finds no node adds null, so the result keeps one element per input.
     */
    public Vector linkEntries(Vector vector)
    {
        Vector vector_286_ = new Vector();
        Enumeration enumeration = vector.elements();
        while (enumeration.hasMoreElements()) {
            String string = (String) enumeration.nextElement();
            if (string.startsWith(unscramble(""))) {
                string = string.substring(7);
            }
            vector_286_.addElement(readEntry(string.trim()));
        }
        return vector_286_;
    } 

    /**
     * Splits on the delimiter set, dropping empty parts, and resolves each token to a node through
     * linkEntries.
     */
    public Vector parseList2(String string)
    {
        if (string == null)
            return null;
        Vector vector = new Vector();
        StringTokenizer stringtokenizer = new StringTokenizer(string, unscramble(""));
        while (stringtokenizer.hasMoreTokens()) {
            vector.addElement(stringtokenizer.nextToken());
        }
        return linkEntries(vector);
    } 

    /**
     * Built-in descriptors are checked first, then each book's tables; the first hit wins.
     */
    public AttributeDef findDescriptorByName(String string)
    {
        AttributeDef attributedef
            = ((AttributeDef)
               this.descriptors.get(string));
        if (attributedef == null) {
            Enumeration enumeration = this.entries.elements();
            while (enumeration.hasMoreElements()) {
                AttributeDef attributedef_289_
                    = ((AttributeDef)
                       ((ResourceIndex)
                        enumeration.nextElement()).tables.get(string));
                if (attributedef_289_ != null) {
                    return attributedef_289_;
                }
            }
            return null;
        }
        return attributedef;
    } 

    public int getEntryCount()
    {
        return this.entries.size();
    } 

    public boolean remove(ResourceIndex resourceindex)
    {
        return removeEntry(resourceindex.getName()) != null;
    } 

    /**
     * Empties the book's name table before dropping it from entries, so the removed object no
     * longer answers name lookups.
     */
    public ResourceIndex removeEntry(String string)
    {
        removeSubEntries(string);
        return (ResourceIndex) this.entries.remove(string);
    } 

    public void removeAll()
    {
        // Same steps as removeEntry for each key; with guard set only the first key is removed.
        Enumeration enumeration = getKeys();
        while (enumeration.hasMoreElements()) {
            String string = (String) enumeration.nextElement();
            removeSubEntries(string);
            this.entries.remove(string);
            if(guard)
                break;
        }
    } 

    private void removeSubEntries(String string)
    {
        if (string == null)
            return;
        ResourceIndex resourceindex = (ResourceIndex) this.entries.get(string);
        if (resourceindex == null)
            return;
        // Hashtable's key enumeration is not fail-fast, so removing entries during the walk does
        // not throw.
        Enumeration enumeration = resourceindex.entriesByName.keys();
        while (enumeration.hasMoreElements()) {
            String string_290_ = (String) enumeration.nextElement();
            resourceindex.entriesByName.remove(string_290_);
        }
    } 

    /**
     * Creates the list on the first call; later calls append, duplicates included.
     */
    public void addExtraFile(String string)
    {
        if (this.extraFiles != null) {
            this.extraFiles.addElement(string);
            return;
        }
        this.extraFiles = new Vector();
        this.extraFiles.addElement(string);
    } 

    public boolean isIncludeWhitespace()
    {
        return this.includeWhitespace;
    }

    public void setIncludeWhitespace(boolean bool)
    {
        this.includeWhitespace = bool;
    } 

    /**
     * Only the exact RawAddress class, not a subclass, goes to the byte check; other values print
     * with toString.
     */
    private String formatRaw(TypedValue typedvalue, boolean flag)
    {
        Class classs = typedvalue.getClass();
        if (cachedClass == null)
            cachedClass = RawAddress.class;
        if (classs == cachedClass) {
            return formatRaw((RawAddress) typedvalue, flag);
        }
        return typedvalue.toString();
    } 

    // printable bytes are shown as text, anything else as hex
    private String formatRaw(RawAddress rawaddress, boolean flag)
    {
        if (flag)
            return rawaddress.toHexString();
        boolean bool = true;
        byte[] bs = rawaddress.toBytes();
        // Bytes are signed, so values 128 to 255 read as negative and fail the 32 to 126 test.
        // Example: bytes 72, 105, 10 print as text only when includeWhitespace is on, otherwise as
        // hex.
        for (int i = 0; i < bs.length; i++) {
            if (bs[i] >= 32 && bs[i] < 127)
                continue;
            if ((bs[i] == 10 || bs[i] == 9 || bs[i] == 13) && includeWhitespace)
                continue;
            bool = false;
            break;
        }
        if (bool)
            return rawaddress.toString();
        return rawaddress.toHexString();
    } 

    public void setFollowLinks(boolean bool)
    {
        this.followLinks = bool;
    } 

    public boolean isFollowLinks()
    {
        return this.followLinks;
    } 

    /**
     * Returns a new, empty vector on every call.
     */
    public Vector getReferences(SyntaxNode syntaxnode)
    {
        getOwnerEntry(syntaxnode);
        return new Vector();
    } 

    public Enumeration getKeys()
    {
        return this.entries.keys();
    } 

    /**
     * Appends the book to the list for the name, creating the table and the list as needed; the
     * same book can be added more than once.
     */
    public void addPending(String string, ResourceIndex resourceindex)
    {
        if (this.pending == null)
            this.pending = new Hashtable(1);
        Vector vector = (Vector) this.pending.get(string);
        if (vector != null) {
            vector.addElement(resourceindex);
            return;
        }
        vector = new Vector();
        vector.addElement(resourceindex);
        this.pending.put(string, vector);
    } 

    /**
     * With guard false an emptied list removes its key, so pending keeps only names that still
     * have waiting books; the name must already be present.
     */
    public void removePending(String string, ResourceIndex resourceindex)
    {
        Vector vector = (Vector) this.pending.get(string);
        vector.removeElement(resourceindex);
        if (!guard && vector.size() == 0)
            this.pending.remove(string);
    } 

    /**
     * Builds built-in attribute definitions: two with the signed range and seven with the unsigned
     * range, coded i | 64; six with no range, coded i | 96; and two more with codes 1 and 101.
     * Example: i = 3 gives code 67 and i_305_ = 2 gives 98. Each range object is shared by every
     * definition built with it.
     */
    public void initDescriptors()
    {
        RangeIndex rangeindex_301_ = new RangeIndex(1, false);
        rangeindex_301_.bounded = true;
        // Both setRange calls pass the upper bound first: 2147483647 and -2147483648 here,
        // 4294967295 and 0 below.
        rangeindex_301_.setRange(2147483647L, -2147483648L);
        RangeIndex rangeindex_302_ = new RangeIndex(1, false);
        rangeindex_302_.setRange(4294967295L, 0L);
        rangeindex_302_.bounded = true;
        AttributeDef attributedef;
        int i = 0;
        for (; i < 2; i++) {
            attributedef = new AttributeDef((i | 64),
                                          NodeConstants.APPLICATION_TYPE_NAMES[i], rangeindex_301_);
            this.descriptors.put(attributedef.getName(), attributedef);
        }
        for (; i < 9; i++) {
            attributedef = new AttributeDef((i | 64),
                                          NodeConstants.APPLICATION_TYPE_NAMES[i], rangeindex_302_);
            this.descriptors.put(attributedef.getName(), attributedef);
        }
        // Counter64 takes no 32-bit bounds
        ((AttributeDef) this.descriptors.get(NodeConstants.APPLICATION_TYPE_NAMES[8])).setBounds((RangeIndex) null);
        for (int i_305_ = 0; i_305_ < 6; i_305_++) {
            attributedef
                = new AttributeDef((i_305_ | 96), NodeConstants.CONSTRUCTED_TYPE_NAMES[i_305_], null);
            this.descriptors.put(attributedef.getName(), attributedef);
        }
        attributedef = new AttributeDef(1, unscramble(""), null);
        this.descriptors.put(attributedef.getName(), attributedef);
        attributedef = new AttributeDef(101, unscramble(""), null);
        this.descriptors.put(attributedef.getName(), attributedef);
    } 

    /**
     * Three root nodes whose code and single path id both equal their KIND_ index, 0, 1 and 2;
     * slot 0's id comes from the zero-filled new int[1].
     */
    private void initBuiltins()
    {
        SyntaxNode syntaxnode = new SyntaxNode();
        syntaxnode.code = KIND_FILE;
        syntaxnode.name = unscramble("");
        syntaxnode.pathIds = new int[1];
        syntaxnode.tag = (unscramble(""));
        builtins[0] = syntaxnode;
        syntaxnode = new SyntaxNode();
        syntaxnode.code = KIND_URL;
        syntaxnode.name = unscramble("");
        syntaxnode.pathIds = new int[]{KIND_URL};
        syntaxnode.tag = (unscramble(""));
        builtins[1] = syntaxnode;
        syntaxnode = new SyntaxNode();
        syntaxnode.code = KIND_RESOURCE;
        syntaxnode.name = unscramble("");
        syntaxnode.pathIds = new int[]{KIND_RESOURCE};
        syntaxnode.tag = unscramble("");
        builtins[KIND_RESOURCE] = syntaxnode;
    } 

    /**
     * Matches by name only, so any node sharing a builtin's name counts as builtin.
     */
    public boolean isBuiltin(SyntaxNode syntaxnode)
    {
        boolean bool = syntaxnode.getName().equals(builtins[KIND_FILE].getName());
        if (bool == false) {
            bool = (syntaxnode.getName().equals(builtins[KIND_URL].getName()));
            if (bool == false) {
                bool = (syntaxnode.getName().equals(builtins[KIND_RESOURCE].getName()));
                if (bool == false)
                    return false;
            }
        }
        return true;
    } 

    /**
     * A book with the same name replaces the earlier one in entries.
     */
    public void addEntry(ResourceIndex resourceindex)
    {
        this.entries.put(resourceindex.getName(), resourceindex);
    }     

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that callers need not declare.
     */
    static Class loadClass(String string) 
    {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * XORs character k with one of five fixed values chosen by k mod 5; applying it twice gives
     * back the input, and an empty string is returned as is.
     */
    private static String unscramble(String string) 
    {
        if (string.length() == 0) return string;
        char[] cs = string.toCharArray();
        int length = cs.length;
        // For a one-character string the first pass runs without the bound test, then check is
        // set, so exactly one character is processed.
        boolean check = (length > 1);
        int index = 0;
        while (true) {
            if (check && index >= length)
                return new String(cs);
            int key;
            switch (index % 5) {
            case 0:
               key = 59;
               break;
            case 1:
               key = 62;
               break;
            case 2:
               key = 78;
               break;
            case 3:
               key = 42;
               break;
            default:
               key = 10;
               break;
            }
            cs[index] = (char) (cs[index] ^ key);
            index++;
            check = true;
        }
    } 
}

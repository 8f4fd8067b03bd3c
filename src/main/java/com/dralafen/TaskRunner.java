/*
 * Runs a polling loop on its own thread that calls execute on each ArgSink in the task vector,
 * sleeps pollInterval milliseconds, and repeats until stopAll sets the finished flag. The
 * constructor seeds two registries at level 3: a ClassRegistry with a name and value, and a
 * StartupCounter with a name. loadEntries and loadEntriesWithStore then add more entries from
 * classpath resources, using the same register-then-create order. Static state is shared by every
 * instance: the sequence and token counters, the path-keyed ItemTree cache, and the debug flag and
 * log level that gate the log methods. Paired load and save methods move storeA's level-3 record
 * and the status code through Java object streams at the configured file paths.
 */
package com.dralafen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Background thread that periodically runs its registered tasks.
 * <p>
 * It also holds shared state (registries, counters, cache) and the debug logging helpers.
 */

public class TaskRunner extends Thread implements Serializable {

	/**
	 * Holds ArgSink entries; run, stopAll and both task filters cast each element to ArgSink, so
	 * any other type added here fails with ClassCastException there.
	 */
	Vector tasks = null;
    /**
     * Static, so setDebugEnabled on any instance switches logging for all instances; every log
     * method prints nothing while this is false.
     */
    static boolean debugEnabled = false;
    /**
     * Set by stopAll and checked by run after each sleep; once true the polling loop returns.
     */
    boolean finished = false;
    /**
     * Holds the last value this instance took from the shared counter through nextSequenceNo; the
     * constructor sets -1 until the first call.
     */
    int sequenceNo = 0;
    int tokenId = 0;
    int pollInterval = 0;
    /**
     * Shared by all instances; each next call pre-increments, so the first number issued is 1.
     */
    static int globalSequence = 0;
    static int globalTokenId = 0;
    public int primaryCode = 0;
    public int secondaryCode = 0;
    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final byte TAG_CONTEXT_0 = -96;
    public static final byte TAG_CONTEXT_1 = -95;
    public static final byte TAG_CONTEXT_2 = -94;
    public static final byte TAG_CONTEXT_3 = -93;
    public static final byte TAG_CONTEXT_4 = -92;
    public static final byte TAG_CONTEXT_5 = -91;
    public static final byte TAG_CONTEXT_6 = -90;
    public static final byte TAG_CONTEXT_7 = -89;
    public static final byte TAG_CONTEXT_8 = -88;
    public static final byte TAG_0 = 0;
    public static final byte TAG_1 = 1;
    public static final byte TAG_2 = 2;
    public static final byte TAG_3 = 3;
    public static final byte TAG_4 = 4;
    public static final byte TAG_5 = 5;
    public static final byte TAG_6 = 6;
    public static final byte TAG_7 = 7;
    public static final byte TAG_8 = 8;
    public static final byte TAG_9 = 9;
    public static final byte TAG_10 = 10;
    public static final byte TAG_11 = 11;
    public static final byte TAG_12 = 12;
    public static final byte TAG_13 = 13;
    public static final byte TAG_14 = 14;
    public static final byte TAG_15 = 15;
    public static final byte TAG_16 = 16;
    public static final byte TAG_17 = 17;
    public static final byte TAG_18 = 18;
    public static final byte TAG_ALT_2 = TAG_2;
    public static final byte TAG_ALT_4 = TAG_4;
    public static final byte TAG_ALT_3 = TAG_3;
    public static final byte TAG_ALT_6 = TAG_6;
    public static final byte TAG_ALT_5 = TAG_5;
    public static final byte TAG_APP_0 = 64;
    public static final byte TAG_APP_0_ALT = TAG_APP_0;
    public static final byte TAG_APP_1 = 65;
    public static final byte TAG_APP_2 = 66;
    public static final byte TAG_APP_2_ALT = TAG_APP_2;
    public static final byte TAG_APP_3 = 67;
    public static final byte TAG_APP_4 = 68;
    public static final byte TAG_APP_7 = 71;
    public static final byte TAG_APP_5 = 69;
    public static final byte TAG_APP_6 = 70;
    public static final byte TAG_CONTEXT_PRIM_0 = -128;
    public static final byte TAG_CONTEXT_PRIM_1 = -127;
    public static final byte TAG_CONTEXT_PRIM_2 = -126;
    static int limitA = 64;
    static int limitB = 64;
    public static final int MASK_AAAA = 43690;
    public static final int MASK_AAAB = MASK_AAAA + 1;
    public static final int MASK_AABA = 43706;
    public static final int FLAG_ZERO = 0;
    public static final int MASK_AABC = MASK_AABA + 1 + 1;
    public static final int FLAG_ONE = 1;
    public static String logPrefix = xorDecode("");
    /** OID a new message starts with as its enterprise (zeroDotZero). */
    public static String defaultKey = "0.0";
    /** Put before a MIB name path that does not start at the root (HelpSetLoader.splitPath). */
    public static String rootPrefix = xorDecode("");
    static final int RETRY_LIMIT = 3;
    /**
     * Twelve random bytes filled by initRandomSeed during construction; setSeedBytes can replace
     * the array with one of any length.
     */
    byte[] seedBytes = null;
    int statusCode = 0;
    int baseAge = 0;
    /**
     * Reference point for getAge; set at construction and reset by setBaseAge.
     */
    long startTimeMillis = 0;
    int timeout = 0;
    PeerStore cipherState = null;
    private static final String EMPTY_TEXT = "";
    String keyName = null;
    ClassRegistry storeA = null;
    StartupCounter storeB = null;
    /**
     * One static table for all instances, keyed by the strings cacheKey builds and holding
     * ItemTree values.
     */
    static Hashtable objectCache = new Hashtable();
    /**
     * Path for loadStoreA and saveStoreA; while it is null both return false without touching
     * files.
     */
    String loadFilePath = null;
    /**
     * Path for loadStatus and saveStatus; while it is null both return false.
     */
    String saveFilePath = null;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    static final int CODE_7 = 7;
    static final int CODE_8 = 8;
    /**
     * Set by the first redirectLogs call so that later calls return early.
     */
    static boolean logRedirected = false;
    /**
     * With the default of 1, logInfo is the only log method that prints once debugging is enabled;
     * each log method below lists the levels it accepts.
     */
    public static int logLevel = CODE_1;

    /**
     * Sets defaults (500 ms poll, timeout 30 * 5 = 150), a fresh random seed and PeerStore, then
     * registers and creates one level-3 entry in each registry. A create failure is logged rather
     * than thrown, so the registry can hold a registered entry whose create step failed.
     */
    public TaskRunner()
    {
        super();
        tasks = new Vector();
        finished = false;
        sequenceNo = -1;
        tokenId = -1;
        pollInterval = 500;
        primaryCode = 161;
        secondaryCode = 162;
        startTimeMillis = System.currentTimeMillis();
        timeout = 30 * 5;
        cipherState = null;
        keyName = xorDecode("");
        storeA = null;
        storeB = null;
        loadFilePath = null;
        initRandomSeed();
        cipherState = new PeerStore();
        statusCode = 1;
        baseAge = FLAG_ZERO;
        if (!RawAddress.strictMode)
        {
            if (storeA == null)
            {
                storeA = new ClassRegistry();
            }
        }
        storeB = new StartupCounter();
        String defaultName = xorDecode("");
        String defaultValue = xorDecode("");
        String defaultLevel = String.valueOf(3);
        // register is called before create with the same level, which is the order
        // loadEntriesWithStore also follows for each line.
        storeA.register(Integer.parseInt(defaultLevel), defaultName, defaultValue);
        try
        {
            storeA.create(Integer.parseInt(defaultLevel));
        }
        catch (AddressFormatException e)
        {
            // Logged rather than rethrown, so a failing create does not abort construction.
            logInfo((Object) (xorDecode("") + e.toString()));
        }
        String counterName = xorDecode("");
        String counterLevel = String.valueOf(3);
        // StartupCounter.register takes only a level and a name, where ClassRegistry.register also
        // takes a value.
        storeB.register(Integer.parseInt(counterLevel), counterName);
        try
        {
            storeB.create(Integer.parseInt(counterLevel));
        }
        catch (AddressFormatException e)
        {
            logInfo((Object) (xorDecode("") + e.toString()));
        }
    }

    public String getSaveFilePath()
    {
        return saveFilePath;
    }

    /**
     * The key must come from cacheKey for getCached and removeCached to find this entry; Hashtable
     * throws NullPointerException for a null key or value.
     */
    void putCached(Object key, ItemTree value)
    {
        objectCache.put(key, value);
    }

    /**
     * Builds a new vector of the tasks whose getBody array has at least one element, keeping their
     * order; in strict mode it returns after looking at the first task only.
     */
    public Vector getActiveTasks()
    {
        Vector activeTasks = new Vector();
        Enumeration elements = tasks.elements();
        while (elements.hasMoreElements())
        {
            ArgSink argSink = (ArgSink) elements.nextElement();
            if (argSink.getBody().length > 0)
            {
                activeTasks.addElement(argSink);
            }
            if (RawAddress.strictMode)
            {
                return activeTasks;
            }
        }
        return activeTasks;
    }

    /**
     * Collects, in order, the tasks whose items vector is non-empty; an empty task list gives an
     * empty vector.
     */
    public Vector getPendingTasks()
    {
        Vector pendingTasks = new Vector();
        Enumeration elements = tasks.elements();
        while (elements.hasMoreElements())
        {
            ArgSink argSink = (ArgSink) elements.nextElement();
            Vector items = argSink.items;
            if (RawAddress.strictMode)
            {
                return items;
            }
            if (!RawAddress.strictMode)
            {
                if (items.size() <= 0)
                {
                    continue;
                }
                pendingTasks.addElement(argSink);
            }
            else
            {
                items.addElement(argSink);
            }
            if (RawAddress.strictMode)
            {
                break;
            }
        }
        return pendingTasks;
    }

    public void stopAll()
    {
        // each cancelled task is expected to leave the task list
        while (tasks.size() != 0)
        {
            ((ArgSink) tasks.elementAt(0)).cancel();
            if (RawAddress.strictMode)
            {
                return;
            }
        }
        // Set only once the list is empty; run sees it after finishing its current pass and sleep,
        // so the thread can run up to one more pass and one pollInterval after this call.
        this.finished = true;
    }

    /**
     * Equal means same length and the same value at every index, so two empty arrays are equal;
     * {1,3,6} against {1,3,7} returns false at index 2. A null argument throws
     * NullPointerException at the length read.
     */
    public static boolean arraysEqual(int[] num1, int[] num2)
    {
        int length = num1.length;
        int length2 = num2.length;
        if (!RawAddress.strictMode && (length != length2))
        {
            return false;
        }
        for (int i = 0; !RawAddress.strictMode && (i < length); i++)
        {
            if (num1[i] != num2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads storeA's level-3 record from loadFilePath through an ObjectInputStream. Returns false
     * when no path is set and true on success. Any failure (missing file, bad stream, or an
     * instance that is not a RecordStore) is turned into AddressFormatException.
     */
    public boolean loadStoreA() throws AddressFormatException
    {
        if (loadFilePath == null)
        {
            return false;
        }
        try
        {
            FileInputStream fis = new FileInputStream(loadFilePath);
            ObjectInputStream ois = new ObjectInputStream(fis);
            ((RecordStore) storeA.getInstance(3)).readFrom(ois);
            ois.close();
            return true;
        }
        catch (Exception e)
        {
        }
        // Reached only when the try block failed, since the success path returns inside it.
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Reads back the single Integer that saveStatus writes and stores it in statusCode; returns
     * false without a path, and any read or cast failure becomes AddressFormatException.
     */
    public boolean loadStatus() throws AddressFormatException
    {
        if (saveFilePath == null)
        {
            return false;
        }
        try
        {
            FileInputStream fis = new FileInputStream(saveFilePath);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // A stream whose first object is not an Integer fails this cast and ends in the
            // exception below.
            statusCode = ((Integer) ois.readObject()).intValue();
            ois.close();
            return true;
        }
        catch (Exception e)
        {
        }
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Prints to standard output when debugging is on and the level is 1 to 3, 7 or 8, or at any
     * level in strict mode; the flush makes each message visible at once.
     */
    public static void logInfo(Object msg)
    {
        if (debugEnabled && (RawAddress.strictMode || (logLevel >= 1 && logLevel <= 3) || logLevel == 7 || logLevel == 8))
        {
            System.out.println(msg);
            System.out.flush();
        }
    }

    /**
     * Prints only at levels 3, 7 and 8, so it stays silent at the default level of 1.
     */
    public static void logWarn(Object msg)
    {
        if (!RawAddress.strictMode && debugEnabled && (logLevel == 3 || logLevel == 7 || logLevel == 8))
        {
            System.out.println(msg);
            System.out.flush();
        }
    }

    /**
     * Writes to standard error, not standard output, at levels 2, 3, 7 and 8.
     */
    public static void logError(Object msg)
    {
        if (!RawAddress.strictMode && debugEnabled && (logLevel == 2 || logLevel == 3 || logLevel == 7 || logLevel == 8))
        {
            System.err.println(msg);
            System.err.flush();
        }
    }

    /**
     * Uses an unseeded java.util.Random, so each runner gets different seed bytes.
     */
    private void initRandomSeed()
    {
        Random rand = new Random();
        seedBytes = new byte[12];
        rand.nextBytes(seedBytes);
    }

    /**
     * Takes the next value of the shared static counter. The mask clears the sign bit, so a
     * counter that has wrapped past Integer.MAX_VALUE still yields a non-negative value. Values
     * above 1073741823 are shifted down by that amount, for example 1073741824 becomes 1 and
     * 1073741900 becomes 77.
     */
    public int nextTokenId()
    {
        tokenId = ++globalTokenId;
        tokenId &= Integer.MAX_VALUE;
        if (!RawAddress.strictMode && tokenId > 1073741823)
        {
            tokenId -= 1073741823;
        }
        return tokenId;
    }

    /**
     * Works like nextTokenId but on its own counter, so sequence numbers and token ids advance
     * independently.
     */
    public int nextSequenceNo()
    {
        sequenceNo = ++globalSequence;
        sequenceNo &= Integer.MAX_VALUE;
        if (!RawAddress.strictMode && sequenceNo > 1073741823)
        {
            sequenceNo -= 1073741823;
        }
        return sequenceNo;
    }

    public StartupCounter getStoreB()
    {
        return storeB;
    }

    public boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    /**
     * Joins the path, a decoded separator and the limit in decimal into one String. Equal (path,
     * limit) pairs give equal keys, which getCached and removeCached rely on to find the same
     * entry.
     */
    Object cacheKey(String path, int limit)
    {
        StringBuffer sb = new StringBuffer(path);
        sb.append(xorDecode(""));
        sb.append(new Integer(limit).toString());
        return sb.toString();
    }

    public static int getLevelOne()
    {
        return Version.getLevelOne();
    }

    public static int getLevelTwo()
    {
        return Version.getLevelTwo();
    }

    public static int getLevelThree()
    {
        return Version.getLevelThree();
    }

    static String getLevelFour()
    {
        return Version.getLevelFour();
    }

    public ClassRegistry getStoreA()
    {
        return storeA;
    }

    public String getLoadFilePath()
    {
        return loadFilePath;
    }

    public Vector getTasks()
    {
        return tasks;
    }

    public PeerStore getCipherState()
    {
        return cipherState;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public byte[] getSeedBytes()
    {
        return seedBytes;
    }

    /**
     * Adds whole seconds elapsed since startTimeMillis to baseAge, truncating the division; with
     * baseAge 100 and 2500 ms elapsed it returns 102.
     */
    public int getAge()
    {
        long delta = (System.currentTimeMillis() - startTimeMillis) / 1000L;
        return baseAge + (int) delta;
    }

    /**
     * Returns null when nothing is cached under this path and limit.
     */
    public ItemTree getCached(String path, int limit)
    {
        Object key = cacheKey(path, limit);
        return (ItemTree) objectCache.get(key);
    }

    public int getTimeout()
    {
        return timeout;
    }

    /**
     * Returns the same level-3 instance that loadStoreA and saveStoreA cast to RecordStore.
     */
    public Object getStoreAValue()
    {
        return storeA.getInstance(3);
    }

    /**
     * Reads the label from Version; the keyName field set in the constructor is not used here.
     */
    public static String getKeyName()
    {
        return Version.getVersionLabel();
    }

    /**
     * Reads a classpath resource line by line and registers and creates one StartupCounter entry
     * for each line. Comment lines, empty lines and lines starting with whitespace are skipped.
     */
    public void loadEntries() throws AddressFormatException
    {
        URL url = getClass().getResource(xorDecode(""));
        if (!RawAddress.strictMode)
        {
            // A missing resource is logged and reported as AddressFormatException before any line
            // is read.
            if (url == null)
            {
                logInfo(xorDecode(""));
                throw new AddressFormatException(xorDecode(""));
            }
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new InputStreamReader(url.openStream()));
                String name = "";
                String level = "";
                String delegateName = "";
            }
            catch (Exception e)
            {
                logInfo(xorDecode(""));
                throw new AddressFormatException(xorDecode(""));
            }
            while (true)
            {
                if (!RawAddress.strictMode)
                {
                    String line = "";
                    try
                    {
                        line = reader.readLine();
                    }
                    catch (Exception e)
                    {
                        logInfo(xorDecode(""));
                        // A failed read is logged and the loop tries the next line.
                        continue;
                    }
                    // End of stream ends the load normally.
                    if (line == null)
                    {
                        return;
                    }
                    boolean comment = line.startsWith("");
                    if (RawAddress.strictMode || !comment)
                    {
                        boolean empty = line.equals("");
                        if (RawAddress.strictMode || !empty)
                        {
                            // Lines beginning with whitespace are skipped, so an entry must start
                            // in the first column.
                            boolean blank = Character.isWhitespace(line.charAt(FLAG_ZERO));
                            if (blank)
                            {
                                continue;
                            }
                            // Tokens are separated by whitespace and extra tokens are ignored. A
                            // line with fewer than two tokens throws NoSuchElementException from
                            // nextToken. A non-numeric level throws NumberFormatException. Neither
                            // is caught here.
                            StringTokenizer st = new StringTokenizer(line);
                            String name = st.nextToken();
                            String level = st.nextToken();
                            boolean loaded = storeB.register(Integer.parseInt(level), name);
                            // A rejected registration aborts the rest of the load with an
                            // exception; entries from earlier lines stay registered.
                            if (!loaded)
                            {
                                logInfo(xorDecode(""));
                                throw new AddressFormatException(xorDecode(""));
                            }
                            try
                            {
                                storeB.create(Integer.parseInt(level));
                            }
                            catch (AddressFormatException e2)
                            {
                                logInfo(new StringBuffer().append(xorDecode("")).append(e2.toString()).toString());
                                throw new AddressFormatException(new StringBuffer().append(xorDecode("")).append(e2.toString()).toString());
                            }
                        }
                    }
                    continue;
                }
                return;
            }
        }
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Same line handling as loadEntries, but each line carries three tokens (name, value, level)
     * and goes into storeA instead of storeB.
     */
    public void loadEntriesWithStore() throws AddressFormatException
    {
        URL url = getClass().getResource(xorDecode(""));
        if (!RawAddress.strictMode)
        {
            if (url == null)
            {
                logInfo(xorDecode(""));
                throw new AddressFormatException(xorDecode(""));
            }
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new InputStreamReader(url.openStream()));
                String name = "";
                String value = "";
                String level = "";
                String delegateName = "";
            }
            catch (Exception e)
            {
                logInfo(xorDecode(""));
                throw new AddressFormatException(xorDecode(""));
            }
            while (true)
            {
                if (!RawAddress.strictMode)
                {
                    String line = "";
                    try
                    {
                        line = reader.readLine();
                    }
                    catch (Exception e)
                    {
                        logInfo(xorDecode(""));
                        continue;
                    }
                    if (line == null)
                    {
                        return;
                    }
                    boolean comment = line.startsWith("");
                    if (RawAddress.strictMode || !comment)
                    {
                        boolean empty = line.equals("");
                        if (RawAddress.strictMode || !empty)
                        {
                            boolean blank = Character.isWhitespace(line.charAt(FLAG_ZERO));
                            if (blank)
                            {
                                continue;
                            }
                            // A line with fewer than three tokens throws NoSuchElementException
                            // from nextToken.
                            StringTokenizer st = new StringTokenizer(line);
                            String name = st.nextToken();
                            String value = st.nextToken();
                            String level = st.nextToken();
                            boolean loaded = storeA.register(Integer.parseInt(level), name, value);
                            // Unlike loadEntries, a rejected registration is only logged and the
                            // method returns normally, so the remaining lines are silently not
                            // loaded.
                            if (!loaded)
                            {
                                logInfo(xorDecode(""));
                                return;
                            }
                            try
                            {
                                storeA.create(Integer.parseInt(level));
                            }
                            catch (AddressFormatException e2)
                            {
                                logInfo(new StringBuffer().append(xorDecode("")).append(e2.toString()).toString());
                                throw new AddressFormatException(new StringBuffer().append(xorDecode("")).append(e2.toString()).toString());
                            }
                        }
                    }
                    continue;
                }
                return;
            }
        }
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Prints only at level 8.
     */
    private static void logDetail(Object msg)
    {
        if (!RawAddress.strictMode && debugEnabled && logLevel == 8)
        {
            System.out.println(msg);
            System.out.flush();
        }
    }

    /**
     * Prints only at levels 7 and 8.
     */
    private static void logFine(Object msg)
    {
        if (!RawAddress.strictMode && debugEnabled && (logLevel == 7 || logLevel == 8))
        {
            System.out.println(msg);
            System.out.flush();
        }
    }

    /**
     * Removing a key that is not cached has no effect.
     */
    void removeCached(String path, int limit)
    {
        Object key = cacheKey(path, limit);
        if (!RawAddress.strictMode && key != null)
        {
            objectCache.remove(key);
        }
    }

    /**
     * Takes a new sequence number, then runs passes over the task vector until finished is set.
     * Each pass is followed by a pause of pollInterval milliseconds.
     */
    public void run()
    {
        sequenceNo = nextSequenceNo();
        while (true)
        {
            // A fresh enumeration each pass means tasks added between passes run on the next pass.
            Enumeration elements = tasks.elements();
            while (elements.hasMoreElements())
            {
                // A task removed from the vector during a pass can make the Vector enumeration's
                // nextElement throw NoSuchElementException; it is swallowed and the loop checks
                // hasMoreElements again. Any other exception from execute ends the thread.
                try
                {
                    ((ArgSink) elements.nextElement()).execute();
                }
                catch (NoSuchElementException nsee)
                {
                }
            }
            try
            {
                // An interrupt only cuts the sleep short; the loop continues until finished is
                // set.
                Thread.sleep(pollInterval);
            }
            catch (InterruptedException e)
            {
            }
            if (finished)
            {
                return;
            }
        }
    }

    /**
     * Writes storeA's level-3 record to loadFilePath, the same path loadStoreA reads, so the two
     * form a round trip; an existing file is overwritten.
     */
    public boolean saveStoreA() throws AddressFormatException
    {
        if (loadFilePath == null)
        {
            return false;
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(loadFilePath);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            ((RecordStore) storeA.getInstance(3)).writeTo(oos);
            oos.flush();
            oos.close();
            return true;
        }
        catch (Exception e)
        {
        }
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Writes statusCode as one Integer to saveFilePath, overwriting any existing file, in the form
     * loadStatus reads back.
     */
    public boolean saveStatus() throws AddressFormatException
    {
        if (saveFilePath == null)
        {
            return false;
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(saveFilePath);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(new Integer(statusCode));
            oos.flush();
            oos.close();
            return true;
        }
        catch (Exception e)
        {
        }
        throw new AddressFormatException(xorDecode(""));
    }

    /**
     * Writes the static flag, so the change reaches every instance and all static log methods.
     */
    public void setDebugEnabled(boolean enabled)
    {
        debugEnabled = enabled;
    }

    public static void setLogLevel(int logLevel)
    {
        TaskRunner.logLevel = logLevel;
    }

    public void setSaveFilePath(String saveFilePath)
    {
        this.saveFilePath = saveFilePath;
    }

    public void setLoadFilePath(String loadFilePath)
    {
        this.loadFilePath = loadFilePath;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setSeedBytes(byte[] seedBytes)
    {
        this.seedBytes = seedBytes;
    }

    /**
     * Restarts the clock so getAge counts from the new base; setBaseAge(50) followed 3.9 s later
     * by getAge returns 53.
     */
    public void setBaseAge(int baseAge)
    {
        this.baseAge = baseAge;
        startTimeMillis = System.currentTimeMillis();
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    /**
     * Builds the log directory path from File.separator and a decoded name, then hands it to
     * redirectLogs.
     */
    public static void initLogDirectory()
    {
        redirectLogs(new String(new StringBuffer().append("").append(File.separator).append(xorDecode("")).toString()));
    }

    /**
     * Only the first call has any effect; the flag is set before the files are opened, so a failed
     * redirect is not retried. mkdir creates only the last directory level. Both files are opened,
     * and truncated, before either stream is replaced, so an open failure leaves both original
     * streams in place and prints the trace to the current standard error.
     */
    public static void redirectLogs(String dir)
    {
        if (!RawAddress.strictMode && logRedirected)
        {
            return;
        }
        logRedirected = true;
        File parentFile = new File(dir);
        if (!RawAddress.strictMode && !parentFile.exists())
        {
            parentFile.mkdir();
        }
        File out = new File(parentFile, xorDecode(""));
        File err = new File(parentFile, xorDecode(""));
        try
        {
            FileOutputStream outStream = new FileOutputStream(out);
            FileOutputStream errStream = new FileOutputStream(err);
            // Autoflush is on, so each println reaches the file immediately.
            System.setOut(new PrintStream(outStream, true));
            System.setErr(new PrintStream(errStream, true));
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    // Decodes an obfuscated string literal with a repeating five-value XOR key.
    private static String xorDecode(String input)
    {
        // Empty input is returned unchanged.
        if (input.length() == 0) return input;
        char[] chars = input.toCharArray();
        int len = chars.length;
        // allowed starts true only for a one-character string and is cleared at the bottom of the
        // loop, so every character of every non-empty input gets XORed.
        boolean allowed = len <= FLAG_ONE;
        int i = FLAG_ZERO;
        while (true)
        {
            if (!allowed)
            {
                int key;
                // The key is chosen by position modulo 5: 0 gives 5, 1 gives 10, 2 gives 14, 3
                // gives 38, 4 gives 30. For example, index 7 uses 7 % 5 = 2, key 14. XOR undoes
                // itself, so applying this routine twice returns the input.
                switch (i % CODE_5)
                {
                    case MODE_0:
                        key = 5;
                        break;
                    case MODE_1:
                        key = 10;
                        break;
                    case MODE_2:
                        key = 14;
                        break;
                    case MODE_3:
                        key = 38;
                        break;
                    default:
                        key = 30;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
                if (i < len)
                {
                    continue;
                }
                return new String(chars);
            }
            allowed = FLAG_ZERO > len;
        }
    }
}

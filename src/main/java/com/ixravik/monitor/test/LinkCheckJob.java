/*
 * Crawls web pages on the target and reports their download times, transfer rates and problems.
 * test() pings the target, then runs an HttpCrawlThread on this object and waits up to the
 * timeout. The crawl's outcome reaches test() through shared fields: status, log, failed,
 * networkError, elapsedMillis, currentPage, responseTimes and resultData. The static accessors
 * near the end expose these fields to the package. checkPage fetches one page through fetchUrl,
 * which handles status codes, authentication and redirects through followRedirect. It then times
 * the download, looks for the search string and gathers links with extractLinks and
 * collectBetween. recordSession condenses samples into one ProbeResult, getSessionData combines
 * these ProbeResults, and test() maps that summary onto a ProbeConfig.
 */
package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.m.b.args.ArgumentParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Provider;
import java.security.Security;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import java.util.Base64;

public class LinkCheckJob extends Settings {

  /**
   * The status level kept from logMessage; -1 means nothing has been logged at a level yet.
   * Otherwise it holds the smallest level logged so far.
   */
  private int status = 0;
  /**
   * Accumulated messages; test() makes this text the result's label.
   */
  private String log = null;

  private HttpURLConnection connection = null;
  private boolean useSSL = false;
  private String searchString = null;

  private String uri = null;
  private int depth = 0;
  private int httpPort = 0;
  private boolean loadGifs = false;
  private boolean outOfDomain = false;
  private String userName = null;
  private String passWord = null;
  private String currentPage = null; // Used when tracing URLs
  private int maxRedirects = 0;
  /**
   * Counts redirects across all fetchUrl calls and is compared with maxRedirects, which is 1 after
   * construction; only setRedirectCount resets it.
   */
  private transient int redirectCount = 0;
  private String baseUrl = null;

  /**
   * ProbeResults added by recordSession and combined by getSessionData; it stays null until
   * setResultData stores a Vector.
   */
  private transient Vector resultData = null;
  /**
   * One entry per fetch: download time in ms, or -1 when the read failed with an IOException; it
   * must be set through setResponseTimes before checkPage runs.
   */
  private transient Vector responseTimes = null;

  /**
   * Cleared at the start of every fetchUrl call and set by most of its exception handlers; when it
   * is set, test() does not add its own timeout message.
   */
  private boolean networkError = false;
  /**
   * Starts at -2; test() treats any value of 0 or less as not measured and replaces it with the
   * timeout.
   */
  private long elapsedMillis = 0;

  /**
   * Levels passed to logMessage; status keeps the smallest one logged.
   */
  private final int levelInfo = 1;
  private final int levelWarning = 2;
  private final int levelError = 3;
  private final int levelFatal = 4;

  public LinkCheckJob() {

    super();
    this.status = -1;
    this.log = "";
    this.searchString = null;

    this.uri = "";
    this.depth = 0;
    this.httpPort = 80;
    this.loadGifs = false;
    this.outOfDomain = false;
    this.userName = null;
    this.passWord = null;
    this.currentPage = null;
    this.maxRedirects = 1;
    this.redirectCount = 0;
    this.responseTimes = null;
    this.networkError = false;
    this.elapsedMillis = -2;

    this.failed = false;
  }

  /**
   * Reads each setting straight from the job data map; an entry of another type throws
   * ClassCastException, and a missing int or boolean entry throws NullPointerException when
   * unboxed.
   */
  private void readJobData() {
    setDepth(((Integer) context.getJobDetail().getJobDataMap().get(decryptString("")))
             .intValue());
    setHttpPort(((Integer) context.getJobDetail().getJobDataMap().get(decryptString("")))
                .intValue());
    setLoadGifs(((Boolean) context.getJobDetail().getJobDataMap().get(decryptString(""))).
                booleanValue());
    setOutOfDomain(((Boolean) context.getJobDetail().getJobDataMap().get(decryptString(""))).
                   booleanValue());
    setPassWord( (String) context.getJobDetail().getJobDataMap().
                get(decryptString("")));
    setSearchString( (String) context.getJobDetail().getJobDataMap().
                    get(decryptString("")));
    setUri( (String) context.getJobDetail().getJobDataMap().get(decryptString("")));
    setUserName( (String) context.getJobDetail().getJobDataMap().get(decryptString("")));
    setUseSSL(((Boolean) context.getJobDetail().getJobDataMap().get(decryptString(""))).
              booleanValue());
  }

  /**
   * Copies every job data entry into one Properties so that setProperties can pick out its own
   * keys and pass the rest on to the parent.
   */
  public void convertJobDataToProp() {
    if (context == null) {
      return; // run by its own main: the settings are set already
    }
    Properties props = new Properties();
    String[] sKeys = context.getJobDetail().getJobDataMap().getKeys();
    for (int i = 0; i < sKeys.length; i++) {
      props.put(sKeys[i], context.getJobDetail().getJobDataMap().get(sKeys[i]));
    }
    setProperties(props);
  }

  public void setUserTestProperties(Properties properties) {
    this.userTestProperties = properties;
  }

  /**
   * Built on first use with two default entries, then returned unchanged by later calls.
   */
  public Properties getUserTestProperties() {
    if (this.userTestProperties == null) {
      this.userTestProperties = new Properties();
      this.userTestProperties.put(decryptString(""), decryptString(""));
      this.userTestProperties.put(decryptString(""),
                                  decryptString(""));
    }
    return this.userTestProperties;
  }

  /**
   * A target that does not answer three pings gives a disabled result with type -1 and timeout
   * field 5, and no crawl is started.
   */
  public ProbeConfig test() {
    convertJobDataToProp();
    if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
      ProbeConfig r = new ProbeConfig();
      r.setLabel(decryptString(""));
      r.setEnabled(false);
      r.setType(-1);
      r.setTimeout(5);
      return r;
    }
    ProbeConfig result = new ProbeConfig();
    HttpCrawlThread worker = new HttpCrawlThread(this);
    worker.setName(decryptString("") + getTargetAddress() + decryptString("") + System.currentTimeMillis());
    worker.start();
    long startMillis = System.currentTimeMillis();
    // Any exception from the join makes it start waiting again, for the full timeout.
    while (true) {
      try {
        worker.join(getTimeout() * 1000, 1);
      }
      catch (Exception e) {
        continue;
      }
      break;
    }
    // A thread that finished but took longer than the timeout still counts as timed out.
    boolean done = !worker.isAlive();
    boolean timedOut = false;
    if (done) {
      timedOut = (System.currentTimeMillis() - startMillis) > (getTimeout() * 1000);
    }
    if (!done || timedOut) {
      failed = true;
      if (!networkError) {
        String lastHit = buildUrl(false);
        // When the page being fetched is the start URL, the message is logged at info level; a
        // hang on any other page is logged as a warning.
        boolean looksBlocked = lastHit.equalsIgnoreCase(currentPage);
        logMessage(decryptString("") + currentPage
                   + "", looksBlocked ? levelInfo : levelWarning, false);
      }
      try {
        if (worker.isAlive()) {
          worker.interrupt();
        }
      }
      catch (Exception e) {
        System.out.println(decryptString("") + e);
      }
    }

    // wait until the crawl thread has finished
    while (worker.isAlive()) {
      try {
        Thread.sleep(1000);
      }
      catch (Exception e) {
      }
    }

    // As recordSession fills them, packetCount carries averaged response times and lastDuration
    // averaged transfer rates, so the two local names are swapped relative to their contents.
    ProbeResult sd = getSessionData();

    float pagesByte = sd.packetCount;
    float pagesPerSecond = sd.lastDuration;

    boolean bad = false;
    // Written as not (>= 0) so that a NaN average also counts as bad.
    if (!(pagesByte >= 0)) {
      bad = true;
      result.setEnabled(false);
    }
    if (!bad) {
      if (failed) {
        bad = true;
        result.setEnabled(false);
      }
    }
    if (!bad) {
      result.setProperty(decryptString(""), new Float(pagesPerSecond).toString());
      result.setProperty(decryptString(""), new Float(pagesByte).toString());
      log += decryptString("") + pagesByte + decryptString("")
          + decryptString("") + pagesPerSecond + decryptString("");
      // A measured time below the timeout is put in front of the log; a missing time or one at or
      // above the timeout becomes the timeout itself.
      if (elapsedMillis > 0) {
        if (elapsedMillis < (getTimeout() * 1000)) {
          log =
              decryptString("") + elapsedMillis
              + decryptString("") + log;
        }
        else {
          elapsedMillis = getTimeout() * 1000;
        }
      }
      else {
        elapsedMillis = getTimeout() * 1000;
      }
      result.setEnabled(true);
    }

    // ProbeConfig's fields are reused here: the timeout field carries the status level, the type
    // carries the response time in ms, and the label carries the log.
    result.setTimeout(status);
    if (elapsedMillis > (getTimeout() * 1000)) {
      elapsedMillis = getTimeout() * 1000;
    }
    result.setType( (int) elapsedMillis);
    result.setLabel(log);
    return result;
  }

  /**
   * Fetches and reads one page and gathers its links into targetLinks. It may call itself for
   * links found by pass 1 and for images, and every call adds to responseTimes and sessionDetails.
   * It returns false when the fetch gives no stream or the read fails.
   */
  private boolean checkPage(String url, Vector sessionDetails,
                            Vector targetLinks) {
    String buf = "";
    String txtAll = "";
    long downLoadTimeStart = 0;
    long downLoadTimeEnd = 0;
    long downloadTime = 0;
    Vector exits = null;
    String html = "";

    try {
      downLoadTimeStart = System.currentTimeMillis();
      InputStream content = fetchUrl(new URL(url));
      if (content == null) {
        return false;
      }
      downLoadTimeEnd = System.currentTimeMillis();
      downloadTime = downLoadTimeEnd - downLoadTimeStart;
      responseTimes.addElement(new Integer( (int) downloadTime));
      BufferedReader in = new BufferedReader(new InputStreamReader(content));
      while (true) {
        buf = in.readLine();
        if (buf == null) {
          break;
        }
        txtAll = txtAll + buf;
      }
      // A missing search string does not stop the crawl; it only marks the run failed and records
      // the message.
      if (this.searchString != null) {
        int inx = txtAll.indexOf(this.searchString);
        if (inx == -1) {
          errorMessage = decryptString("") + this.searchString + decryptString("")
              + url;

          logMessage(decryptString("")
                     + this.searchString + decryptString("")
                     + url, levelWarning, false);
          searchFound = false;
          failed = true;
        }
      }

      int contentLength = txtAll.length();
      int kbyte = -1;
      if (downloadTime != 0) {
        // Transfer rate in bytes per second: for example, 5000 characters read in 250 ms gives
        // 5000 * 1000 / 250 = 20000. A zero download time leaves -1.
        long bytesPerSec = contentLength * 1000;
        kbyte = (int) bytesPerSec / (int) downloadTime;
      }

      sessionDetails.addElement(new Integer(kbyte)); //bytes / second
      txtAll = TextUtil.trimTokens(txtAll);

      exits = new Vector();
      // targetLinks is cleared on every call, so after a nested checkPage it holds only that
      // page's links. allJSExits collects them so they can be merged back without duplicates.
      targetLinks.removeAllElements();

      if (TextUtil.indexOfIgnoreCase(txtAll, decryptString("")) != -1) {
        extractLinks(txtAll, 1, exits);
        Vector allJSExits = new Vector();
        for (int i = 0; i < exits.size(); i++) {
          String link = (String) exits.elementAt(i);
          // Skipping the page's own URL avoids the most direct self-recursion; other cycles
          // between pages are not checked.
          if (!link.equals(url)) {
            boolean success = checkPage(link,
                                        sessionDetails, targetLinks);
            for (int j = 0; j < targetLinks.size(); j++) {
              allJSExits.addElement(targetLinks.elementAt(j));
            }

            if (success) {
              txtAll += TextUtil.trimTokens(txtAll);
            }
          }
        }
        for (int j = 0; j < allJSExits.size(); j++) {
          Object exit = allJSExits.elementAt(j);
          if (!targetLinks.contains(exit)) {
            targetLinks.addElement(allJSExits.elementAt(j));
          }
        }
      }

      // Pass 2 returns the last link it matched, which collectBetween uses as its base; pass 3
      // adds the page's links to targetLinks.
      html = extractLinks(txtAll, 2, null);
      extractLinks(txtAll, 3, targetLinks);

      // Each image is fetched like a page, with currentPage set to it, so its time and rate are
      // added to the same samples; a fresh Vector keeps its links out of targetLinks.
      if (getLoadGifs()) {
        Vector gifs = new Vector();
        extractLinks(txtAll, 4, gifs);
        for (int i = 0; i < gifs.size(); i++) {
          currentPage = (String) gifs.elementAt(i);
          checkPage(currentPage, sessionDetails, new Vector());
        }
      }
      collectBetween(txtAll, targetLinks, html);

      return true;
    }

    catch (IOException e) {
      // Only an IOException records a -1 time; other exceptions are logged without adding a
      // sample.
      logMessage(decryptString("") + url
                 + decryptString("") + e,
                 levelWarning, false);
      responseTimes.addElement(new Integer( -1));
      return false;
    }
    catch (Exception e) {
      logMessage(decryptString("") + url
                 + decryptString("") + e,
                 levelWarning, false);

      return false;
    }
  }

  /**
   * Splits the text into tokens, restores the '>' at the end of each token, and keeps tokens that
   * start with the pass's prefix and contain its tail. The part after the tail is resolved against
   * baseUrl. Pass 2 only tracks the latest link, and that link is also passed to splice for the
   * next match. Pass 2 never touches critique, so it can be called with null. Other passes add new
   * links, and unless outOfDomain is set they keep only links containing buildUrl(true).
   */
  private String extractLinks(String html, int pass, Vector critique) {
    String url = null;
    StringTokenizer tokens = new StringTokenizer(html, "");
    String link_expression = "";
    String tail_link_expression = "";
    switch (pass) {
      case 1:
        link_expression = decryptString("");
        tail_link_expression = decryptString("");
        break;
      case 2:
        link_expression = decryptString("");
        tail_link_expression = decryptString("");
        break;
      case 3:
        link_expression = decryptString("");
        tail_link_expression = decryptString("");
        break;
      case 4:
        link_expression = decryptString("");
        tail_link_expression = decryptString("");
        break;
    }

    while (tokens.hasMoreTokens()) {
      String nextToken = tokens.nextToken();
      nextToken += '>';
      if (TextUtil.startsWithIgnoreCase(nextToken,
                                        link_expression)) {
        if (TextUtil.indexOfIgnoreCase(nextToken,
                                       tail_link_expression) != -1) {
          nextToken = TextUtil.extractAfter(nextToken,
              tail_link_expression);
          nextToken = TextUtil.splice(nextToken, this.baseUrl,
              url);

          if (nextToken != null) {
            if (pass == 2) {
              url = nextToken;
            }
            else if (!critique.contains(nextToken)) {
              if (outOfDomain) {
                critique.addElement(nextToken);
              }
              else if (nextToken.indexOf(buildUrl(true)) != -1) {
                critique.addElement(nextToken);
              }
            }
          }
        }
      }
    }

    return url;
  }

  /**
   * Returns the uri unchanged, ensuring its ending, when it already contains the marker text.
   * Otherwise it builds a URL from the target address and httpPort, and appends the uri only when
   * showBase is false. With useSSL, every call also registers a security provider and sets
   * JVM-wide system properties.
   */
  private String buildUrl(boolean showBase) {
    String h = getUri();
    if (useSSL) {
      try {
        Security.addProvider( (Provider) Class.forName(
            decryptString("")).
                             newInstance());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      String protocolHandler = System.getProperty(decryptString(""));
      if (protocolHandler == null) {
        String newHandlers = decryptString("");
        System.setProperty(decryptString(""), newHandlers);
      }
      System.setProperty(decryptString(""),
                         decryptString(""));
      if (TextUtil.indexOfIgnoreCase(h, decryptString("")) == -1) {
        StringBuffer tmp = new StringBuffer(32);
        tmp.append(decryptString(""));
        tmp.append(getTargetAddress());
        tmp.append("");
        tmp.append(httpPort);
        tmp.append("");
        if (!showBase) {
          tmp.append(getUri());
        }
        h = tmp.toString();
        return h;
      }
      if (!h.endsWith("")) {
        h = h + "";
      }
      return h;
    }
    int colon = TextUtil.indexOfIgnoreCase(h, decryptString(""));
    if (colon == -1) {
      StringBuffer tmp = new StringBuffer(32);
      tmp.append(decryptString(""));
      tmp.append(getTargetAddress());
      tmp.append("");
      tmp.append(httpPort);
      tmp.append("");
      if (!showBase) {
        tmp.append(getUri());
      }
      h = tmp.toString();
      return h;
    }
    if (!h.endsWith("")) {
      h = h + "";
    }
    return h;
  }

  private void collectBetween(String text, Vector pizza,
                              String baseUrlSpigot) {
    String s1 = decryptString("");
    String s2 = decryptString("");
    while (true) {
      // Both searches start at the beginning of the remaining text, so a closing text that comes
      // before the first opening one ends the scan.
      int a = TextUtil.indexOfIgnoreCase(text, s1);
      if (a == -1) {
        break;
      }
      int b = TextUtil.indexOfIgnoreCase(text, s2);
      if (b == -1) {
        break;
      }
      if (b <= a) {
        break;
      }
      pizza.addElement(TextUtil.spliceTag(text.substring(a,
          b + s2.length()), this.baseUrl, baseUrlSpigot));
      // Continues after the matched closing text, so each pair is added once.
      text = text.substring(b + s2.length());
    }
  }

  private InputStream fetchUrl(URL u) {
    try {
      networkError = false;
      connection = (HttpURLConnection) u.openConnection();
      connection.setUseCaches(false);
      // This setting is static, so it turns off automatic redirects for every HttpURLConnection in
      // the JVM; redirects are handled here instead.
      HttpURLConnection.setFollowRedirects(false);
      connection.connect();
      connection.getHeaderField(decryptString(""));
      String authString = null;
      // With a user name set, a missing password becomes empty, and a second connection is opened
      // with the encoded credentials as a request header.
      if (getUserName() != null) {
        if (getPassWord() == null) {
          setPassWord("");
        }
        authString = Base64.getEncoder().encodeToString( (getUserName() + "" +
            getPassWord()).getBytes());
        connection = (HttpURLConnection) u.openConnection();
        connection.setRequestProperty(decryptString(""),
                                      decryptString("")
                                      + authString);
      }
      // Reads the code from the status line by skipping to the first space, skipping any further
      // spaces and parsing three digits. For example, "HTTP/1.1 200 OK" gives 200, and any parse
      // failure leaves -1.
      String h = connection.getHeaderField(0);
      int iResponseCode = -1;
      try {
        if (h != null) {
          int x = h.indexOf( ' ');
          while (h.charAt(x) == ' ') {
            x++;
          }
          iResponseCode = Integer.parseInt(h.substring(x, x + 3));
        }
      }
      catch (Exception ign) {
      }

      // A 401 marks the run failed but does not return: the content-type checks below still decide
      // whether a stream is returned.
      if (iResponseCode == 401) {
        logMessage(decryptString("") + u + "", levelFatal, false);
        failed = true;
      }
      else if (iResponseCode == -1) {
        logMessage(decryptString("") + u +
                   decryptString(""), levelFatal, false);
        return null;
      }
      else if (iResponseCode / 100 == 3) {
        redirectCount++;
        System.out.println(decryptString("") + currentPage + decryptString("") + redirectCount);
        if (redirectCount > maxRedirects) {
          logMessage(decryptString("") + maxRedirects + decryptString(""), levelFatal, false);
          return null;
        }
        return followRedirect(connection);
      }
      else if (iResponseCode / 100 != 2) {
        logMessage(decryptString("") + u + " " +
                   connection.getResponseMessage() + decryptString(""),
                   levelFatal, false);
        return null;
      }

      // The type is cut at its separator so that parameters do not affect the comparison; only the
      // two accepted types return the body stream.
      String contentType = connection.getContentType();
      if (contentType != null) {
        int separator = contentType.indexOf("");
        if (separator != -1) {
          contentType = contentType.substring(0, separator);
        }
      }
      if (contentType != null) {
        if (contentType.equalsIgnoreCase(decryptString(""))) {
          return connection.getInputStream();
        }
        if (contentType.equalsIgnoreCase(decryptString(""))) {
          return connection.getInputStream();
        }
      }

      logMessage(decryptString("") + u +
                 decryptString("") + contentType,
                 levelFatal, false);

      return null;
    }
    catch (NoRouteToHostException e) {
      networkError = true;
      buildUrl(false).equalsIgnoreCase(currentPage);
      logMessage(decryptString("") + u +
                 decryptString("") +
                 new Date() + "",
                 levelInfo,
                 false);
      return null;
    }
    catch (UnknownHostException e) {
      networkError = true;
      String postXchange = buildUrl(false);
      boolean looksBlocked = postXchange.equalsIgnoreCase(currentPage);

      logMessage(decryptString("") + u +
                 decryptString("") +
                 new Date() + "",
                 looksBlocked ? levelInfo: levelError, false);
      return null;
    }
    catch (FileNotFoundException e) {
      networkError = true;
      String postXchange = buildUrl(false);
      boolean looksBlocked = postXchange.equalsIgnoreCase(currentPage);

      logMessage(decryptString("") + u + "",
                 looksBlocked ? levelInfo: levelFatal, false);
      return null;
    }
    catch (InterruptedIOException ign) { // timeout
      return null;
    }
    catch (Exception e) {
      networkError = true;
      String postXchange = buildUrl(false);
      boolean looksBlocked = postXchange.equalsIgnoreCase(currentPage);

      logMessage(decryptString("") + e,
                 looksBlocked ? levelInfo: levelFatal, false);
      return null;
    }
  }

  /**
   * An absolute location is used as it is. A location that starts with the prefix is rebuilt from
   * the target address and port, and uri is updated to match. Any other location is resolved
   * against contextUrl. baseUrl is then rewritten and the new URL goes back through fetchUrl, so
   * the redirect limit covers the whole chain. This runs inside fetchUrl's try, so exceptions
   * other than MalformedURLException reach fetchUrl's handlers.
   */
  private InputStream followRedirect(HttpURLConnection connection) {
    URL targetUrl = null;
    String location = connection.getHeaderField(decryptString(""));
    URL contextUrl = null;

    try {
      if (TextUtil.startsWithIgnoreCase(location,
                                        decryptString(""))) {
        targetUrl = new URL(location);
      }
      else if (location.startsWith("")) {
        targetUrl = new URL(decryptString("") +
                            getTargetAddress() + "" +
                            getHttpPort() + location);
        setUri(location.substring(1));
      }
      else {
        targetUrl = new URL(contextUrl, location);
      }
    }
    catch (MalformedURLException ign) {
      logMessage(decryptString("") + location, levelInfo, false);
      return null;
    }

    if (location.endsWith("")) {
      location = location.substring(0, location.length() - 1);
    }
    baseUrl = location + baseUrl.substring(baseUrl.lastIndexOf(""));

    return fetchUrl(targetUrl);
  }

  private void addResult(ProbeResult r) {
    this.resultData.addElement(r);
  }

  /**
   * Sorts each set of samples and keeps its minimum, maximum and average. For example, times {120,
   * 80, 200} sort to {80, 120, 200}, giving startTime 80, endTime 200 and packetCount from their
   * average. An empty set leaves the fields at their defaults.
   */
  private void recordSession(String uri, Vector bytesOrError, int type) {
    ProbeResult result = new ProbeResult();
    result.label = uri;
    result.state = type;

    int[] errorInts = TextUtil.toIntArray(bytesOrError);
    errorInts = TextUtil.sortInts(errorInts);
    if (errorInts.length > 0) {
      result.errorCode = errorInts[0];
      result.retries = errorInts[errorInts.length - 1];
      result.lastDuration = TextUtil.average(errorInts);
    }

    errorInts = TextUtil.toIntArray(this.responseTimes);
    errorInts = TextUtil.sortInts(errorInts);

    if (errorInts.length > 0) {
      result.startTime = errorInts[0];
      result.endTime = errorInts[errorInts.length - 1];
      result.packetCount = TextUtil.average(errorInts);
    }
    addResult(result);
  }

  /**
   * Combines every ProbeResult in resultData into one: the true calls work on the time fields and
   * the false calls on the rate fields, and state is a sum of weights.
   */
  public ProbeResult getSessionData() {
    ProbeResult result = new ProbeResult();
    result.label = getUri();
    result.state = TextUtil.sumWeights(resultData);
    result.startTime = TextUtil.minValue(true, resultData);
    result.endTime = TextUtil.maxValue(true, resultData);
    result.packetCount = TextUtil.weightedAverage(true, resultData);
    result.errorCode = TextUtil.minValue(false, resultData);
    result.retries = TextUtil.maxValue(false, resultData);
    result.lastDuration = TextUtil.weightedAverage(false, resultData);
    return result;
  }

  public Vector getResultData() {
    return this.resultData;
  }

  private void logMessage(String message, int status, boolean prefix) {
    // Once the log contains the marker text, no further message is added and the status stays as
    // it is.
    int index = log.indexOf(decryptString(""));
    if (index != -1) {
      return;
    }

    // With prefix, the message replaces the log and sets the status unconditionally; otherwise it
    // is appended, and the status only moves to a smaller level.
    if (prefix) {
      log = message;
      this.status = status;
      return;
    }
    log += message;
    if (status == -1) {
      return;
    }
    if (this.status != -1) {
      if (status >= this.status) {
        return;
      }
    }

    this.status = status;
  }

  /**
   * Settings left null are not written; the port, depth and flags are always written.
   */
  public Properties getProperties() {
    Properties p = super.getProperties();
    String g = uri;
    if (g != null) {
      p.put(decryptString(""), uri);
    }
    p.put(decryptString(""), String.valueOf(this.httpPort));
    p.put(decryptString(""), String.valueOf(this.depth));
    p.put(decryptString(""), String.valueOf(this.loadGifs));
    p.put(decryptString(""), String.valueOf(outOfDomain));
    p.put(decryptString(""), String.valueOf(useSSL));
    g = searchString;
    if (g != null) {
      p.put(decryptString(""), searchString);
    }
    g = userName;
    if (g != null) {
      p.put(decryptString(""), userName);
    }
    g = passWord;
    if (g != null) {
      p.put(decryptString(""), passWord);
    }
    return p;
  }

  /**
   * Each key is removed and trimmed before the rest go to super.setProperties; a port or depth
   * that is not a number throws NumberFormatException.
   */
  public void setProperties(Properties p) {
    String g = (String) p.remove(decryptString(""));
    if (g != null) {
      userName = g.trim();
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      passWord = g.trim();
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      uri = g.trim();
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      loadGifs = new Boolean(g.trim()).booleanValue();
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      useSSL = new Boolean(g.trim()).booleanValue();
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      setOutOfDomain(new Boolean(g.trim()).booleanValue());
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      httpPort = Integer.parseInt(g.trim());
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      depth = Integer.parseInt(g.trim());
    }
    g = (String) p.remove(decryptString(""));
    if (g != null) {
      searchString = g.trim();
    }
    super.setProperties(p);
  }

  /**
   * Changes the system properties only when an existing property holds one given value; in every
   * other case it returns unchanged.
   */
  private void configureSystemProps() {
    Properties p = System.getProperties();
    Object o = p.get(decryptString(""));
    if (!decryptString("").equals(o)) {
      return;
    }
    p.put(decryptString(""),
          decryptString(""));

    System.setProperties(p);
  }

  public void setUseSSL(boolean ssl) {
    this.useSSL = ssl;
  }

  public boolean getUseSSL() {
    return this.useSSL;
  }

  /**
   * A URL with more than two segments is cut just after its last separator; a shorter one has the
   * separator appended.
   */
  private void setBaseUrl(String url) {
    if (TextUtil.countSegments(url) > 2) {
      baseUrl = url.substring(0, url.lastIndexOf("") + 1);
      return;
    }
    this.baseUrl = url + "";
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public String getUri() {
    return this.uri;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public int getDepth() {
    return this.depth;
  }

  public void setHttpPort(int port) {
    this.httpPort = port;
  }

  public void setSearchString(String ss) {
    this.searchString = ss;
  }

  public String getSearchString() {
    return this.searchString;
  }

  public int getHttpPort() {
    return this.httpPort;
  }

  public void setLoadGifs(boolean loadGifs) {
    this.loadGifs = loadGifs;
  }

  public boolean getLoadGifs() {
    return this.loadGifs;
  }

  public void setOutOfDomain(boolean outOfDomain) {
    this.outOfDomain = outOfDomain;
  }

  public boolean getOutOfDomain() {
    return this.outOfDomain;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setUserName(String s) {
    this.userName = s;
  }

  public String getPassWord() {
    return this.passWord;
  }

  public void setPassWord(String s) {
    this.passWord = s;
  }

  /**
   * Runs one test from the command line. The parser returning null ends the run, a missing
   * required option prints usage text to stderr, and a missing timeout or depth gets the default 5
   * or 0. It then prints each stored result, the summary and the test's outcome.
   */
  public static void main(String[] args) throws Exception {
    String HELP_STRING = decryptString("");
    ArgumentParser parser = new ArgumentParser();
    parser.setUsage(HELP_STRING);
    Properties p = parser.parse(args);
    if (p == null) {
      return;
    }
    LinkCheckJob listener = new LinkCheckJob();
    String value = p.getProperty(decryptString(""));
    if (value == null) {
      System.out.println(decryptString(""));
      listener.setTimeout(5);
    }

    value = p.getProperty(decryptString(""));
    if (value == null) {
      System.err.println(decryptString(""));
      System.err.println(decryptString(""));
      return;
    }

    value = p.getProperty(decryptString(""));
    if (value == null) {
      listener.setDepth(0);
    }
    listener.setProperties(p);

    ProbeConfig result = null;
    try {
      result = listener.test();
    }
    catch (Exception e) {
      System.out.println(decryptString("") + e);
    }

    // Pauses for a second after the test before the stored results are read.
    try {
      Thread.sleep(1000);
    }
    catch (Exception ign) {
    }

    Vector v = listener.getResultData();
    for (int i = 0; i < v.size(); i++) {
      ProbeResult r = (ProbeResult) v.elementAt(i);
      System.out.println(decryptString("")
                         + r.label);
      System.out.print(decryptString("") + r.packetCount +
                       decryptString(""));
      System.out.println(decryptString("") + r.lastDuration + decryptString(""));
    }

    ProbeResult summary = listener.getSessionData();

    System.out.println(decryptString("") + summary.label);
    System.out.println(decryptString("") + summary.state);
    System.out.println(decryptString(""));
    System.out.println(decryptString(""));
    System.out.print(decryptString("") + summary.startTime + decryptString(""));
    System.out.print(decryptString("") + summary.endTime + decryptString(""));
    System.out.println(decryptString("") + summary.packetCount +
                       decryptString(""));
    System.out.println(decryptString(""));
    System.out.print(decryptString("") + summary.errorCode +
                     decryptString(""));
    System.out.print(decryptString("") + summary.retries +
                     decryptString(""));
    System.out.println(decryptString("") + summary.lastDuration +
                       decryptString(""));
    System.out.println(decryptString(""));
    System.out.println(decryptString("") + result.isEnabled());
    System.out.println(decryptString("") + result.getType());
    System.out.println(decryptString("") + result.getLabel());
    System.out.println(decryptString("") + result.getTimeout());
  }

  // Static access to private members
  static int setStatus(LinkCheckJob obj, int newValue) {
    obj.status = newValue;
    return obj.status;
  }

  static boolean checkPageStatic(LinkCheckJob obj, String url,
                                 Vector sessionDetails,
                                 Vector relatedTour) {
    return obj.checkPage(url, sessionDetails, relatedTour);
  }

  static String setLog(LinkCheckJob obj, String newValue) {
    obj.log = newValue;
    return obj.log;
  }

  static void recordSessionStatic(LinkCheckJob obj, String uri,
                                  Vector bytesOrError,
                                  int type) {
    obj.recordSession(uri, bytesOrError, type);
  }

  static long setElapsedMillis(LinkCheckJob obj, long newValue) {
    obj.elapsedMillis = newValue;
    return obj.elapsedMillis;
  }

  static HttpURLConnection getConnection(LinkCheckJob obj) {
    return obj.connection;
  }

  static int setRedirectCount(LinkCheckJob obj, int newValue) {
    obj.redirectCount = newValue;
    return obj.redirectCount;
  }

  static Vector getResponseTimes(LinkCheckJob obj) {
    return obj.responseTimes;
  }

  static Vector setResponseTimes(LinkCheckJob obj, Vector newValue) {
    obj.responseTimes = newValue;
    return obj.responseTimes;
  }

  static Vector setResultData(LinkCheckJob obj, Vector newValue) {
    obj.resultData = newValue;
    return obj.resultData;
  }

  static void configureSystemPropsStatic(LinkCheckJob obj) {
    obj.configureSystemProps();
  }

  static String buildUrlStatic(LinkCheckJob obj, boolean showBase) {
    return obj.buildUrl(showBase);
  }

  static String setCurrentPage(LinkCheckJob obj, String newValue) {
    obj.currentPage = newValue;
    return obj.currentPage;
  }

  static void logMessageStatic(LinkCheckJob obj, String message,
                               int status,
                               boolean prefix) {
    obj.logMessage(message, status, prefix);
  }

  static void setBaseUrlStatic(LinkCheckJob obj, String url) {
    obj.setBaseUrl(url);
  }

  /**
   * failed is set by a timeout, a 401 response or a missing search string, and test() reads it to
   * disable the result.
   */
  boolean failed = false;
  boolean searchFound = true;
  String errorMessage = null;

  // XOR-decodes the obfuscated string constants
  private static String decryptString(String encrypt) {
    char[] encryptChars = encrypt.toCharArray();
    int length = encryptChars.length;
    int i = 0;
    while (i < length) {
      int key;
      switch (i % 5) {
        case 0:
          key = 25;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 118;
          break;
        case 3:
          key = 52;
          break;
        default:
          key = 6;
      }
      encryptChars[i] = (char) (encryptChars[i] ^ key);
      i++;
    }
    String decrypt = new String(encryptChars);
    return decrypt;
  }

}

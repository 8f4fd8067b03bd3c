package com.ixravik.i.dialog;

import com.ixravik.monitor.test.Settings;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//=============================================================================
/**
 * Dialog displaying application about information.
 */
public class AboutDialog extends JDialog
	implements ActionListener, HyperlinkListener {

	//--------------------------------------------------------------------------
	
	/** Set True after GUI components have been initialized. */
	private boolean initialized = false;

	/** Reference to applet instance (optional). */
	private Applet applet = null;
	
	//	*	*	*	GUI Components	*	*	*	*	*	*	*	*	*	*	*
	
	/** Prefix string. */
	private String prefix = decode("");
	
	/** Flag set true after dialog has been made visible by setVisible(). */
	private boolean shown = false;
	
	/** Top-level container into which all other components are placed. */
	JPanel contentPanel = null;

	// Header
	
	/** Frame panel. */
	JPanel framePanel = null;
	
	/** Dialog header panel. */
	JPanel headerPanel = null;
	
	/** Title label. */
	JLabel titleLabel = null;
	
	/** Horizontal separator. */
	JSeparator separator = null;
	
	/** Description text area. */
	JTextArea descriptionArea = null;
	
	// Body
	
	/** Panel holding the icon and the body panel. */
	JPanel iconPanel = null;
		
	/** Icon image label. */
	JLabel iconLabel = null;
	
	/** Panel arranged to hold info panel. */
	JPanel bodyPanel = null;
	
	/** Panel arranged to hold texts. */
	JPanel textPanel = null;
	
	/** Notes header label. */
	JLabel headingLabel = null;
	
	/** Notes text area. */
	JTextArea noteArea = null;
	
	/** Panel arranged to display heading and detail. */
	JPanel infoPanel = null;
	
	/** Heading label. */
	JLabel keyLabel = null;
	
	/** Detail label. */
	JLabel valueLabel = null;
	
	/** Link label. */
	JLabel linkLabel = null;
	
	/** HTML rendering pane. */
	JEditorPane htmlPane = null;
	
	/** Panel arranged to display status. */
	JPanel statusPanel = null;
	
	/** Status caption label. */
	JLabel captionLabel = null;
	
	/** Status message label. */
	JLabel statusLabel = null;
	
	// Footer
	
	/** Footer panel holding the footnote and close button. */
	JPanel footerPanel = null;
	
	/** Footnote label. */
	JLabel footnoteLabel = null;
	
	/** Close button. */
	JButton closeButton = null;
	
	//	*	*	*	Layout Variables	*	*	*	*	*	*	*	*	*	*
	
	/** Reusable container for grid bag constraints. */
	GridBagConstraints gridConstraints = new GridBagConstraints();
	
	/** Reusable container for layout insets. */
	Insets insets;
	
	/** Embedded resource bundle. */
	private ResourceBundle bundle = null;
	
	/** Default application locale. */
	private Locale locale = null;

	// Content
	
	/** The name (path) of the panel's icon image file. */
	private String imageName = decode("");

    private String heading = null;

    private String detail = " ";

	private String status = "";
	
	private String pagePath = decode("");
	
	private String footnote = "";
	
	/** Cached class used to locate the icon resource. */
	static Class ownerClass;
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Constructs a Help dialog with the given parent frame and mode.
	 *
	 * @param parent
	 *		Parent frame.
	 * @param mode 
	 *		Modal mode.
	 * @param bundle 
	 *		Resource bundle
	 */
	public AboutDialog(JFrame parent, boolean mode, ResourceBundle bundle) {
		
		super(parent, mode);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.bundle = bundle;
		initLocale();
		loadConfig();
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Constructs an About with the given applet, parent frame and modal flag.
	 * 
	 * @param applet 
	 *		Applet instance.
	 * @param parent 
	 *		Parent Frame.
	 * @param mode 
	 *		Modal mode flag.
	 */
	public AboutDialog(Applet applet, JFrame parent, boolean mode,
			ResourceBundle bundle) {
		
		super(parent, mode);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.bundle = bundle;
		this.applet = applet;
		initLocale();
		loadConfig();
	}
	
	//	--------------------------------------------------------------------------
	
	public AboutDialog(JFrame parent, boolean mode, ResourceBundle bundle,
			String path) {

		super(parent, mode);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.bundle = bundle;
		initLocale();
		loadConfig();
	}
	
	//	--------------------------------------------------------------------------
	
	public AboutDialog(Applet applet, JFrame parent, boolean mode,
			ResourceBundle resource, String path) {

		super(parent, mode);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.bundle = resource;
		this.applet = applet;
		initLocale();
		loadConfig();
		if (Settings.enabled)
			checkCount++;
	}

	// --------------------------------------------------------------------------
	
	/**
	 * Constructs a dialog with the given parent frame and modal flag.
	 */
	public AboutDialog(Frame parent, boolean modal) {
		
		super(parent, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		loadConfig();
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Loads local configuration.
	 */
	private void loadConfig() {
		
		String configFile = decode("");
		URL url = null;
		
		try {
			if (applet != null) { 
				// Check applet base path
				url = new URL(applet.getDocumentBase() 
						+ decode("")
						+ File.separator
						+ decode("") 
						+ File.separator
						+ configFile);

				try {
					url.openStream();
				} catch (IOException error) {
					url = null;
				}
			} else {
				File overFile = new File(System.getProperty("user.dir")
						+ File.separator
						+ decode("") 
						+ File.separator
						+ configFile);

				if (overFile.exists())
					url = overFile.toURL();
			}
			
		} catch (Exception error) {
			// Ignore
			url = null;
		}

		if (url == null) {
			url = getClass().getResource(decode("") + configFile);
		}
		
		Element configDoc = parseDocument(url);
		Element configRoot = findElement(configDoc, decode(""));

		if (configRoot != null) {
			readConfig(configRoot);
		}
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Initializes application locale.
	 */
	private void initLocale() {
		locale = Locale.getDefault();
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Returns the first element matching the given name from the given parent.
	 * 
	 * @param parent
	 * @param name
	 * @return
	 */
	private Element findElement(Element parent, String name) {

		NodeList nodes;
		Element result;

		nodes = parent.getElementsByTagName(name);

		if (nodes.getLength() == -1) {
			result = null;
		} else {
			if (nodes.getLength() == 0) {
				result = null;
			} else {
				result = (Element) nodes.item(0);

				if (!result.getNodeName().equals(name)) {
					result = null;
				}
			}
		}

		return result;
	}

	//	--------------------------------------------------------------------------
	
	/**
	 * Returns the node value of the given element (assumes first child node is
	 * an XML text node).
	 */
	private String getText(Element element) {

		String result;
		Node value = element.getFirstChild();

		if (value.getNodeType() == Node.TEXT_NODE) {
			result = value.getNodeValue();
		} else {
			result = null;
		}

		return result;
	}

	//	--------------------------------------------------------------------------
	
	/**
	 * Extracts configuration information from the given root node.
	 * 
	 * @param root
	 */
	private void readConfig(Element root) {

		String id = getText(root);
		URL url = getClass().getResource("" + id);
		
		if (url == null) {
			System.out.println(decode("") + id + decode(""));
			url = getClass().getResource(decode(""));
		}
		
		Element configDoc = parseDocument(url);
		Element configRoot = findElement(configDoc, decode(""));
		
		if (configRoot == null)
			return;
		
		Element node = null;
		
		node = findElement(configRoot, decode(""));

		if (node != null)
			setImageName(getText(node));				
		
		node = findElement(configRoot, decode(""));

		if (node != null)
			heading = getText(node);
		
		node = findElement(configRoot, decode(""));

		if (node != null)
			detail = getText(node);
		
		node = findElement(configRoot, decode(""));

		if (node != null)
			setPagePath(getText(node));
		
		node = findElement(configRoot, decode(""));

		if (node != null)
			setStatus(getText(node));
	
		Element footnoteNode = findElement(configRoot, decode(""));
		if (footnoteNode != null)
			setFootnote(getText(footnoteNode));
	}
	
	//	--------------------------------------------------------------------------

	/**
	 * Parses an XML document using the default parser and document builder and
	 * returns the document element.
	 * 
	 * @param url
	 *            URL of the document.
	 * @return XML document.
	 */
	private Element parseDocument(URL url) {

		org.w3c.dom.Element root = null;
		javax.xml.parsers.DocumentBuilderFactory factory = null;
		factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();

		// Do not resolve external entities or DTDs
		try {
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
		} catch (javax.xml.parsers.ParserConfigurationException pce) {
			// Features not supported by this parser
		}

		org.w3c.dom.Document doc = null;

		try {
			javax.xml.parsers.DocumentBuilder builder = factory
					.newDocumentBuilder();
			doc = builder.parse(url.toString());
			root = doc.getDocumentElement();
		} catch (org.xml.sax.SAXParseException spe) {
			//
			// Error generated by the parser
			//
			StringBuffer log = new StringBuffer();
			log.append(decode("")
					+ spe.getSystemId());
			log.append(decode("")
					+ spe.getLineNumber());
			log.append(decode("")
					+ spe.getMessage());

		} catch (org.xml.sax.SAXException sxe) {
			// Error generated during parsing
			Exception x = sxe;
			if (sxe.getException() != null)
				x = sxe.getException();
		} catch (javax.xml.parsers.ParserConfigurationException pce) {
			// Parser with specified options can't be built
			System.out.println(decode("")+ url);

		} catch (java.io.IOException ioe) {
			// I/O error
			System.out.println(decode(""));
		}

		return root;
	}
	
	//	--------------------------------------------------------------------------
	
	private void setImageName(String value) {
		this.imageName = value;
	}

	//	--------------------------------------------------------------------------
	
	/**
	 * Message hook; does nothing by default.
	 */
	public void onMessage(String message) {
	} // Override this
	
	// --------------------------------------------------------------------------

	public void onWarning(String message) {
	} // Override this
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Stores the given page path.
	 * @param value
	 */
	private void setPagePath(String value) {
		pagePath = value;
	}
	
	//	--------------------------------------------------------------------------
	
	private void setStatus(String value) {
		status = value;
	}
	
	//	--------------------------------------------------------------------------
	
	private void setFootnote(String value) {
		footnote = value;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * Makes dialog visible.
	 */
	public void setVisible(boolean flag) {

		if (flag) {
			initialize();
			markShown();
			if (checkCount != 0)
				markHidden();
		} else {
			markHidden();
		} // End

		super.setVisible(flag);
	}

	//--------------------------------------------------------------------------
	
	/**
	 * If set shown flag is cleared (no operation if not set).
	 */
	public void markHidden() {
		if (shown) {
			shown = false;
		}
	}

	//--------------------------------------------------------------------------

	/**
	 * If cleared shown flag is set (no operation if already set).
	 */
	public void markShown() {
		if (shown == false) {
			shown = true;
		}
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * Initializes dialog GUI components and data model.
	 */
	public void initialize() {

		Container contentPane;

		if (initialized)
			return;

		setSize((int) getPreferredSize().getWidth() + 549,
				(int) getPreferredSize().getHeight() + 361);

		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		try {
			// Order is important here, do the layout last.
			createComponents();
			buildLayout(contentPane);
			styleComponents();
			onLoaded();

		} catch (Exception error) {
			logError(localize(decode("")), error);
		}

		initialized = true;
		setTitle(localize(decode("")));

		linkLabel.setVisible(false);

		captionLabel.setVisible(false);
		statusLabel.setVisible(true);
		
		if (status != null && !status.equals("")) {
			statusLabel.setText(" " + localize(status));
			captionLabel.setVisible(true);
			statusLabel.setVisible(true);
		}
		
		closeButton.addActionListener(this);
		setSize((int)(Toolkit.getDefaultToolkit().getScreenSize().width*0.55), 415);
		setResizable(false);
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(
				new DismissListener(this), 
				decode(""),
				escapeKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Returns specified applet parameter (if an applet is specified). Returns
	 * empty string "" for the special empty-value key if not found, otherwise
	 * null if parameter is not found.
	 * 
	 * @param name Parameter key name.
	 */
	public String getParam (String name) {
		
		String result = null;
		
		// First check applet (if specified).
		if (applet != null)
			result = applet.getParameter(name);
				
		if (result == null) {
			
			// The special key yields an empty value
			if (name.equals(decode("")))
				result = "";
		}
		
		return result;
	}
	
	//	--------------------------------------------------------------------------
	
	public void styleComponents() {
		
		try {
			
			framePanel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
			
		} catch (Exception error) {
			logError(localize(decode(""))
					+ framePanel, error);
		}
		
		// Header

		try {
			
			titleLabel.setText(localize(decode("")));
			titleLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
			titleLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));

		} catch (Exception error) {
			logError(localize(decode(""))
					+ titleLabel, error);
		}
		
		titleLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
		
		try {
			
			descriptionArea.setLineWrap(true);
			descriptionArea.setWrapStyleWord(true);
			descriptionArea.setFont(new Font(decode(""), Font.PLAIN, 10));
			descriptionArea.setEditable(false);
			descriptionArea.setSelectionColor(new Color((255 << 24)
					| (204 << 16) | (204 << 8) | 204));
			descriptionArea.setOpaque(false);
			descriptionArea.setText(localize(decode("")));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ descriptionArea, error);
		}
		
		// Notes

		try {
			
			headingLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			headingLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
			headingLabel.setText(localize(decode("")));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ headingLabel, error);
		}
				
		try {
			
			noteArea.setText(localize(getNoteText().toString()));
			noteArea.setEditable(false);
			noteArea.setSelectionColor(new Color((255 << 24) | (204 << 16) |
					(204 << 8) | 204));
			noteArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
			noteArea.setOpaque(false);
			noteArea.setRows(2);
			
		} catch (Exception error) {
			logError(localize(decode(""))
					+ noteArea, error);
		}
		
		CompoundBorder borderNote = new CompoundBorder(new BevelBorder(
				BevelBorder.LOWERED), new EmptyBorder(3, 3, 3, 3));
		noteArea.setBorder(borderNote);
		
		// Info
		
		try {

			keyLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			keyLabel.setFont(new Font(decode(""), Font.BOLD, 14));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ keyLabel, error);
		}
		
		keyLabel.setText(localize(heading));
		
		try {

			valueLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			valueLabel.setFont(new Font(decode(""), Font.BOLD, 14));
			
		} catch (Exception error) {
			logError(localize(decode(""))
					+ valueLabel, error);
		}
		
		valueLabel.setText(localize(detail));

		try {

			linkLabel.setToolTipText(localize(""));
			linkLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
			linkLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			
		} catch (Exception error) {
			logError(localize(decode(""))
					+ linkLabel, error);
		}
		
		// HTML
		
		try {
			
			htmlPane.setEditable(false);
			htmlPane.setOpaque(false);
			htmlPane.setSelectionColor(new Color((255 << 24) | (204 << 16) 
					| (204 << 8) | 204));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ htmlPane, error);
		}
		
		// Status

		try {
			
			captionLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			captionLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
			captionLabel.setText(localize(decode("")));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ captionLabel, error);
		}

		try {

			statusLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			statusLabel.setText(localize(""));
			statusLabel.setFont(new Font(decode(""), Font.PLAIN, 12));

		} catch (Exception error) {
			logError(localize(decode(""))
					+ statusLabel, error);
		}
		
		// Footer
		
		try {

			footnoteLabel.setForeground(new Color((255 << 24) | (0 << 16) 
					| (0 << 8) | 0));
			footnoteLabel.setFont(new Font(decode(""), Font.PLAIN, 10));
			footnoteLabel.setText(localize(footnote));

		} catch (Exception error) {
			logError(localize(decode(""))
					+ footnoteLabel, error);
		}

		try {

			closeButton.setText(localize(decode("")));
			closeButton.setFont(new Font(decode(""), Font.PLAIN, 12));
		
		} catch (Exception error) {
			logError(localize(decode(""))
					+ closeButton, error);
		}
		
		getRootPane().setDefaultButton(closeButton);
		closeButton.setActionCommand(decode(""));
		
		// ------------------------------------------------------------------
		
		// Add fixed extra space to the preferred sizes.
		bodyPanel.setPreferredSize(new Dimension(bodyPanel.getPreferredSize().width + 234,
				bodyPanel.getPreferredSize().height + 177));
		
		iconLabel.setPreferredSize(new Dimension(iconLabel.getPreferredSize().width + 0,
				iconLabel.getPreferredSize().height + 131));
		
		iconPanel.setPreferredSize(new Dimension(iconPanel.getPreferredSize().width + 104,
				iconPanel.getPreferredSize().height + 10));
		
		framePanel.setPreferredSize(new Dimension(framePanel.getPreferredSize().width + 10,
				framePanel.getPreferredSize().height + 10));

		iconLabel.setPreferredSize(new Dimension(115, 285));
		iconLabel.setMinimumSize(new Dimension(115, 285));
		htmlPane.addHyperlinkListener(this);
		htmlPane.setBackground(bodyPanel.getBackground());
		
		try {

			if (pagePath.endsWith(decode(""))) {
				int tokenIndex = pagePath.indexOf(decode(""));
				pagePath = pagePath.substring(0, tokenIndex);
			}

			URL url;

			if (locale != null && !locale.toString().equals(decode(""))
					&& !locale.toString().equals("")) {

				url = resolveUrl(pagePath + ""
						+ locale.toString()
						+ decode(""));

				if (url == null) {
					url = resolveUrl(pagePath.trim()
							+ decode(""));
				}

				htmlPane.setPage(url);
			} else {

				url = resolveUrl(pagePath.trim()
						+ decode(""));

				htmlPane.setPage(url);
			}

		} catch (Exception error) {
			error.printStackTrace();
		}
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Returns a URL resolved from the given URI (null if error).
	 */
	private URL resolveUrl(String uri) {
		URL url = null;
		try {
			url = getClass().getResource("" + uri);
		} catch (Exception error) {
			System.out.println(decode("") + uri);
		}
		return url;
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Creates all GUI components.
	 */
	public void createComponents() {
		contentPanel = new JPanel();
		framePanel = new JPanel();
		headerPanel = new JPanel();
		titleLabel = new JLabel();
		separator = new JSeparator();
		descriptionArea = new JTextArea();
		iconPanel = new JPanel();
		iconLabel = new JLabel();
		bodyPanel = new JPanel();
		textPanel = new JPanel();
		headingLabel = new JLabel();
		noteArea = new JTextArea();
		infoPanel = new JPanel();
		keyLabel = new JLabel();
		valueLabel = new JLabel();
		linkLabel = new JLabel();
		htmlPane = new JEditorPane();
		statusPanel = new JPanel();
		captionLabel = new JLabel();
		statusLabel = new JLabel();
		footerPanel = new JPanel();
		footnoteLabel = new JLabel();
		closeButton = new JButton();
		
		// Load and apply the icon image.

		URL thumbUrl = (ownerClass != null ? ownerClass : (ownerClass = 
				classForName(decode(""))))
				.getResource(""
				+ imageName);

		if (thumbUrl != null) {
			ImageIcon bgUp = new ImageIcon(thumbUrl);
			iconLabel.setIcon(bgUp);
		}
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * Resets grid bag constraints to the specified values.
	 *
	 * @param gridX
	 * @param gridY
	 * @param width
	 * @param height
	 * @param weightX
	 * @param weightY
	 * @param anchor
	 * @param fill
	 * @param insets
	 * @param padX
	 * @param padY
	 */
	public void setConstraints(int gridX, int gridY, int width, int height, 
			double weightX, double weightY, int anchor, int fill, 
			Insets insets, int padX, int padY) {

		gridConstraints.gridx = gridX;
		gridConstraints.gridy = gridY;
		gridConstraints.gridwidth = width;
		gridConstraints.gridheight = height;
		gridConstraints.weightx = weightX;
		gridConstraints.weighty = weightY;
		gridConstraints.anchor = anchor;
		gridConstraints.fill = fill;
		gridConstraints.insets = insets;
		gridConstraints.ipadx = padX;
		gridConstraints.ipady = padY;
	}

	//	--------------------------------------------------------------------------
	
	/**
	 * Builds the dialog layout in the given container.
	 * 
	 * @param container
	 */
	public void buildLayout(Container container) {

		// ====================================================================
		// Add the top-level content panel to the given container.
		// ====================================================================
		container.add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(5, 5));
		
		// ====================================================================
		// Add the frame panel to the content panel.
		// ====================================================================
		contentPanel.add(framePanel, BorderLayout.CENTER);
		framePanel.setLayout(new BorderLayout(5, 5));
		
		// ====================================================================
		// Add header panel.
		// ====================================================================
		framePanel.add(headerPanel, BorderLayout.NORTH);
		headerPanel.setLayout(new GridBagLayout());
		
		// Add the title label.
		insets = new Insets(5, 5, 0, 5);
		setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 0, 
				insets, 0, 0);
		headerPanel.add(titleLabel, gridConstraints);
	
		// Add the separator.
		insets = new Insets(0, 0, 0, 5);
		setConstraints(1, 0, 1, 1, 0.10, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		headerPanel.add(separator, gridConstraints);

		// Add the description text area.
		insets = new Insets(0, 5, 0, 5);
		setConstraints(0, 1, 2, 1, 0.10, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		headerPanel.add(descriptionArea, gridConstraints);

		// ====================================================================
		// Next add the icon panel.
		// ====================================================================
		framePanel.add(iconPanel,
				BorderLayout.WEST);
		iconPanel.setLayout(new BorderLayout(5, 5));
		
		// Add the icon label
		iconPanel.add(iconLabel, BorderLayout.WEST);		
		iconLabel.setLayout(null);
		
		// ====================================================================
		// The body panel has a grid bag layout.
		// ====================================================================
		iconPanel.add(bodyPanel,
				BorderLayout.CENTER);
		bodyPanel.setLayout(new GridBagLayout());
		
		// Add the panel to hold the text.
		insets = new Insets(0, 3, 0, 3);
		setConstraints(0, 2, 2, 1, 0.10, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		bodyPanel.add(textPanel, gridConstraints);
		textPanel.setLayout(new GridBagLayout());
		
		// Add the notes heading.
		insets = new Insets(0, 0, 0, 0);
		setConstraints(0, 0, 1, 1, 0.10, 0.0, GridBagConstraints.WEST, 
				0, insets, 0, 0);
		textPanel.add(headingLabel, gridConstraints);
		
		// Add the notes field.
		insets = new Insets(0, 0, 0, 0);
		setConstraints(0, 1, 1, 1, 0.10, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		textPanel.add(noteArea, gridConstraints);
		
		// Add the info panel.
		insets = new Insets(5, 3, 0, 3);
		setConstraints(0, 0, 2, 1, 0.10, 0.01, GridBagConstraints.NORTH, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		bodyPanel.add(infoPanel, gridConstraints);
		infoPanel.setLayout(new GridBagLayout());
		
		// Add the heading label.
		insets = new Insets(2, 2, 2, 2);
		setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 0, 
				insets, 0, 0);
		infoPanel.add(keyLabel, gridConstraints);

		// Add the detail label.
		insets = new Insets(2, 2, 2, 2);
		setConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 0, 
				insets, 0, 0);
		infoPanel.add(valueLabel, gridConstraints);
	
		// Add the link label.
		insets = new Insets(2, 2, 2, 5);
		setConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, 0, 
				insets, 0, 0);
		infoPanel.add(linkLabel, gridConstraints);

		// Add html page pane.
		insets = new Insets(5, 7, 0, 7);
		setConstraints(0, 3, 2, 1, 0.10, 0.10, GridBagConstraints.SOUTH, 1, 
				insets, 0, 0);
		bodyPanel.add(htmlPane, gridConstraints);

		// Add the status panel.
		insets = new Insets(0, 3, 7, 3);
		setConstraints(0, 1, 2, 1, 0.10, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		bodyPanel.add(statusPanel, gridConstraints);		
		statusPanel.setLayout(new GridBagLayout());
		
		// Add the status caption label.
		insets = new Insets(0, 0, 0, 0);
		setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 0, 
				insets, 0, 0);
		statusPanel.add(captionLabel, gridConstraints);
		
		// Add the status message label.
		insets = new Insets(0, 0, 0, 0);
		setConstraints(1, 0, 0, 1, 0.01, 0.0, GridBagConstraints.CENTER, 
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		statusPanel.add(statusLabel, gridConstraints);

		// ====================================================================
		// Add the footer panel.
		// ====================================================================
		contentPanel.add(footerPanel, BorderLayout.SOUTH);
		footerPanel.setLayout(new GridBagLayout());
		
		// Add the footnote label.
		insets = new Insets(5, 5, 0, 0);
		setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 0,
				insets, 0, 0);
		footerPanel.add(footnoteLabel, gridConstraints);

		// Add a close button.
		insets = new Insets(5, 0, 5, 5);
		setConstraints(1, 0, 1, 1, 0.10, 0.0, GridBagConstraints.EAST, 0,
				insets, 0, 0);
		footerPanel.add(closeButton, gridConstraints);

		if (checkCount != 0) {
			Settings.enabled = !Settings.enabled;
		}

		// ====================================================================

	}

	//	--------------------------------------------------------------------------

	/**
	 * Override this
	 */
	public void onLoaded() {
	};
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Logs a configuration message.
	 */
	public void logInfo(String message) {
		System.out.println(decode("") + message);
	} // Override this
	
	//	--------------------------------------------------------------------------

	public void logError(String message, Exception e) {
		System.out.println(decode("") + message);
		e.printStackTrace();
		
	} // Override this
	
	//--------------------------------------------------------------------------
	
	public void refreshNote() {
		StringBuffer out = getNoteText();
		if (out != null && out.length() > 0) {
			noteArea.setText(out.toString());
		} else {
			noteArea.setVisible(false);
			headingLabel.setVisible(false);
		}
	} // Override this
	
	//--------------------------------------------------------------------------
	
	/**
	 * Returns metadata to display in the note text area.
	 */
	private StringBuffer getNoteText() {

		StringBuffer out = null;

		return out;
	}

	//	--------------------------------------------------------------------------
	
	/**
	 * Handle button and menu item events.
	 * 
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals(decode(""))) {
			this.setVisible(false);
		}
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * Processes hyperlink events.
	 */
	public void hyperlinkUpdate(HyperlinkEvent event) {

		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			
			if (applet != null) {
				applet.getAppletContext().showDocument(event.getURL(), 
						decode(""));
			} else {

				Class cls = loadClass(decode(""));
				
				if (cls == null)
					return;
				
				try {
					Class[] argsClass = new Class[] {
							Class.forName(decode("")) };
					Method processUrl = cls.getMethod(
							decode(""), argsClass);
					processUrl.invoke(null, new Object[] { 
							event.getURL().toString() });
					
				} catch (Exception error) {
					// Ignore
				}
			}
		}
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * Creates and displays dialog with parent null.
	 */
	public static void main(String[] args) {
		AboutDialog about;
		about = new AboutDialog(null, true);
		about.initialize();
		about.refreshNote();
		about.setVisible(true);
	}
	
	//	--------------------------------------------------------------------------
	
	public void applyProperties(Properties properties) {
	}
	
	//	--------------------------------------------------------------------------
	
	/**
	 * Default constructor.
	 */
	public AboutDialog() {
		this.pack();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	//--------------------------------------------------------------------------
	
	/**
	 * Construct an About with the given applet.
	 * 
	 * @param applet 
	 *		Applet instance.
	 */
	public AboutDialog(Applet applet) {
		this.applet = applet;
		this.pack();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	/**
     * Loads the class with the given name.
     * @param	name of the class to load.
     * @return	corresponding Class, or null if class is not found.
     */
    private Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (Exception error) {
            return null;
        }
    }
	
	//	--------------------------------------------------------------------------
	
	private String localize(String key) {

		String value = null;

		if (bundle == null)
			return key;

		try {
			value = bundle.getString(key);
		} catch (Exception error) {
			value = key;
		}

		if (value == null || value.equals(""))
			value = key;

		return value;
	}

	//	--------------------------------------------------------------------------

	/**
	 * Returns extracted text for the given HTML page.
	 */
	private String extractText(URL url) throws Exception {
		String pageText = System.getProperty(decode(""));
		String pageClass = System.getProperty(decode(""));
		Constructor constructor = null;
		Object instance = null;
		
		if (pageText.startsWith(decode(""))) {
			try {
				Class cls = Class.forName(decode(""));
				constructor = cls.getConstructor(new Class[] { Class
						.forName(decode("")) });
				instance = constructor.newInstance(url.toString());
				Method getString = cls.getMethod(decode(""),
						new Class[] {});

				return (String) getString.invoke(instance, new Object[] {});
			} catch (Exception error) {
				throw error;
			}
		}

		return url.getFile();
	}
	
	//	--------------------------------------------------------------------------
	
	/*
	 * Loads the named class, rethrowing a missing class as an error.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	//	--------------------------------------------------------------------------
	
	private static String decode(String value) {
		char[] chars = value.toCharArray();
				
		for (int i = 0; i < chars.length; i++) {
			int x = 0;
			switch (i % 5) {
			case 0:
				x = 27;
				break;
			case 1:
				x = 101;
				break;
			case 2:
				x = 107;
				break;
			case 3:
				x = 29;
				break;
			default:
				x = 25;
			}
			chars[i] = (char) (chars[i] ^ x);
		}
		return new String(chars);
	}
	
	public static int checkCount = 0;

	//	--------------------------------------------------------------------------

} // class AboutDialog

/*
 * A standalone demo frame that holds chart windows on a desktop pane and has two buttons along its
 * bottom edge, each wired to a handler that receives the frame. startDemo builds a configuration
 * with two cache pages, creates a ChartWorkerPanel for it, starts the panel on its own thread and
 * adds it to the desktop. shutdown hides and disposes the frame and then ends the process. main
 * only constructs and shows the frame, so startDemo runs only when something else calls it.
 */
package comz.cbr.gui.app.dialogs.chart.demo;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainFrame extends JFrame {

    protected JDesktopPane desktop = new JDesktopPane();
    /**
     * A shared switch that ChartWorkerPanel and SampleThread read to choose between code paths;
     * SampleThread can also rewrite it during a tick.
     */
    public static boolean flag;

    public MainFrame() {
        super(decryptString(""));
        getContentPane().add(this.desktop, java.awt.BorderLayout.CENTER);
        JPanel south = new JPanel(new FlowLayout());
        JButton exeButton = new JButton(decryptString(""));
        exeButton.addActionListener(new CloseHandler(this));
        south.add(exeButton);
        JButton ceButton = new JButton(decryptString(""));
        ceButton.addActionListener(new ExitHandler(this));
        south.add(ceButton);
        getContentPane().add(south, java.awt.BorderLayout.SOUTH);
        pack();
    }

    protected void startDemo() {
        // The switch is read once on entry, so whether Settings.flag is toggled at the end depends
        // on its value when startDemo began.
        boolean b2 = flag;
        Vector vars = new Vector();
        vars.addElement(new CacheOwner(decryptString(""), "", decryptString(""),
                decryptString(""), 0));
        vars.addElement(new CacheOwner(decryptString(""), "", decryptString(""),
                decryptString(""), 0));
        CacheSource config = new CacheSource(decryptString(""),
                decryptString(""), 1, 3);
        config.setPages(vars);
        config.fetchedAt = -1;
        config.checkedAt = -1;
        System.out.println(decryptString("") + config.getTimeoutMillis());
        // No session, table or main panel is supplied, and the panel gets a copy of every
        // registered category. Starting the panel on a new thread runs its run method, which
        // launches the sampler.
        ChartWorkerPanel panel = new ChartWorkerPanel(null, config, vars, null,
                null, CategoryRegistry.copyAll());
        Thread t = new Thread(panel);
        t.start();
        this.desktop.add(panel);
        if (b2) {
            Settings.flag = !Settings.flag;
        }
    }

    protected void shutdown() {
        setVisible(false);
        dispose();
        // System.exit stops the whole JVM, including any sampling or timer threads that are still
        // running.
        System.exit(0);
    }

    public static void main(String[] args) {
        MainFrame mainFrame = new MainFrame();
        mainFrame.setVisible(true);
    }

    // Decodes a string by XOR-ing each character with a key that repeats every five characters
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}

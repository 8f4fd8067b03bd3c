/*
 * Switches the visible panel of a NavigationPanel when one of its tab buttons fires. It then
 * rebuilds the button layout so the buttons up to and including the chosen one stack in topPanel
 * at the top and the rest stack in contentPanel at the bottom. All state lives in the host's
 * fields: panels, tabButtons and tabNames share one index, and selectedIndex remembers which panel
 * to hide on the next click.
 */
package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ButtonSwitchListener implements ActionListener{

    private final NavigationPanel host;

    public ButtonSwitchListener(NavigationPanel host) { this.host = host; }

    public void actionPerformed(ActionEvent e) {
        boolean __abort = AppConfig.abortFlag;
        // The action command is looked up as a tab name. The resulting index picks the panel,
        // button and name. The panel at the old selectedIndex is hidden before the new one is
        // shown and placed in the center.
        int selectedIdx = host.indexOfTab(e.getActionCommand());
        ((Component) host.panels.elementAt(host.selectedIndex)).setVisible(false);
        ((Component) host.panels.elementAt(selectedIdx)).setVisible(true);

        host.centerPanel.add((Component) host.panels.elementAt(selectedIdx), BorderLayout.CENTER);

        host.selectedIndex = selectedIdx;

        // When the event did not come from the button at the chosen index, the method returns
        // after the panel swap and leaves the buttons where they are, unless the abort flag is
        // set.
        boolean boolCheck = e.getSource().equals(host.tabButtons[selectedIdx]);

        int count = boolCheck ? 1 : 0;
        if (!__abort) {
            if (!boolCheck) { return; }

            System.out.println(host.tabNames[selectedIdx]);

            host.controller.selectTab(host.tabNames[selectedIdx]);

            // The hide loop runs from just past the chosen index up to the number of components
            // now in topPanel. With the abort flag set, count stays 0 or 1, so the loop body never
            // runs.
            count = host.topPanel.getComponentCount();
        }

        // hide the buttons that follow the selected one in the top panel
        for (int x=selectedIdx+1;x< count;x++) {
            host.changeCount++;
            host.tabButtons[x].setVisible(false);
            if (__abort) { break; }

        }
        count = host.topPanel.getComponentCount();

        boolCheck = e.getSource().equals(host.tabButtons[selectedIdx]);

        if (!__abort && boolCheck) {
             // Buttons from the current topPanel size up to the chosen index are about to move
             // into topPanel. They are hidden here and made visible again as they are added below.
             for (int x = count; x <= selectedIdx; x++) {
                host.tabButtons[x].setVisible(false);
             }
        }

        // Row counts split the buttons by the chosen index. With 5 tabs and index 2, contentPanel
        // gets 2 rows and topPanel gets 3. Choosing the last tab gives 0 rows, which GridLayout
        // accepts because there is one column.
        int len = host.tabNames.length - selectedIdx - 1;
        host.contentPanel.setLayout(new GridLayout(len,1));
        len = selectedIdx + 1;
        host.topPanel.setLayout(new GridLayout(len, 1));

        // Adding a component to a container takes it out of its previous parent, so these two
        // loops move each button into the panel for its side of the chosen index.
        for (int x=0;x< selectedIdx +1;x++) {
            host.tabButtons[x].setVisible(true);
            host.topPanel.add(host.tabButtons[x]);
            if (__abort) {break;}
        }

        for (int x=selectedIdx +1; x< host.tabNames.length;x++) {
            host.tabButtons[x].setVisible(true);
            host.contentPanel.add(host.tabButtons[x]);
            if (__abort) {break;}
        }
        // Both panels are re-added at NORTH and SOUTH after being refilled, so the host shows
        // their new layouts.
        host.add(host.topPanel, BorderLayout.NORTH);
        host.add(host.contentPanel, BorderLayout.SOUTH);
    }

    private static String decodeString(String target) {
        final char[] cArr = target.toCharArray();
        final int len = cArr.length;
        int idx = 0;
        while (idx < len) {
            final char c = cArr[idx];
            final int key = (idx % 5);
            // Each character is XORed with one of five masks picked by its position modulo 5, so
            // index 7 uses the third mask. Running the result through again gives back the input.
            final int mask = key == 0 ? 19 : key == 1 ? 125 : key == 2 ? 35 : key == 3 ? 113 : 16;
            cArr[idx] = (char) (c ^ mask);
            idx += 1;
        }
        return new String(cArr);
    }
}

package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The comments that stand before the keywords and values of one MIB definition, kept so that the
 * compiled module can give them back. Each clause of each macro has its own field; a clause
 * without a comment holds "".
 */
public class NodeConfig implements java.io.Serializable {

    public String altValue = "";
    public String base = "";
    public String baseName = "";
    public String body = "";
    public String caption = "";
    public String childText = "";
    public String closeNote = "";
    public String columnValue = "";
    public String comment = "";
    public String constraintText = "";
    public String defaultText = "";
    public String description = "";
    public String detail = "";
    public String detailText = "";
    public String details = "";
    public String endText = "";
    public String entryText = "";
    public String example = "";
    public String extra = "";
    public String extraText = "";
    public String extraValue = "";
    public String firstValue = "";
    public String flag = "";
    public String footer = "";
    public String group = "";
    public String header = "";
    public String headerNote = "";
    public String helpText = "";
    public String host = "";
    public String introText = "";
    public String itemText = "";
    public String joiner = "";
    public String keyName = "";
    public String keyText = "";
    public String keyword = "";
    public String leadValue = "";
    public String levelName = "";
    public String locale = "";
    public String mode = "";
    public String name = "";
    public String noteText = "";
    public String openNote = "";
    public String option = "";
    public String ownerValue = "";
    public String port = "";
    public String qualifier = "";
    public String queryText = "";
    public String rangeText = "";
    public String secondKeyword = "";
    public String separatorNote = "";
    public String startText = "";
    public String summary = "";
    public String targetValue = "";
    public String title = "";
    public String trailer = "";
    public String type = "";
    public String typeNote = "";
    public String usage = "";
    public String valueText = "";

    /**
     * Writes the comments of the clauses of a STATUS/DESCRIPTION macro as the compiled module holds them: title,
     * summary, the item text (where the macro has one), default, help, range and footer.
     */
    void writeClauses(DataOutputStream aux, boolean withItem) throws IOException {
        aux.writeUTF(title);
        aux.writeUTF(summary);
        if (withItem)
            aux.writeUTF(itemText);
        aux.writeUTF(defaultText);
        aux.writeUTF(helpText);
        aux.writeUTF(rangeText);
        aux.writeUTF(footer);
    }
}

package com.ixravik.catalog;

import java.io.Serializable;
import java.util.Vector;

/**
 * One MODULE clause of a MODULE-COMPLIANCE node (or the VARIATIONs of one SUPPORTS clause of an
 * AGENT-CAPABILITIES node): the module, its mandatory groups and its refinements. A refinement of
 * an OBJECT stands in names/labels, one of a GROUP (flagged) in flaggedNames/flaggedLabels with its
 * access code; their SYNTAX and WRITE-SYNTAX stand in firstValues and secondValues.
 */
public class NodeHeader implements Serializable {

    public String name;
    public String partsText;
    public Vector names = new Vector();
    public Vector labels = new Vector();
    public Vector flaggedNames = new Vector();
    public Vector flaggedLabels = new Vector();
    public Vector flaggedCodes = new Vector();
    public Vector firstValues = new Vector();
    public Vector secondValues = new Vector();
}

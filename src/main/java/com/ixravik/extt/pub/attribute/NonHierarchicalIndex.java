package com.ixravik.extt.pub.attribute;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds a list of fragments, a list of labels and a trailing text.
*/
class NonHierarchicalIndex implements Serializable{
    /**
     * The ResourceIndex that owns this NonHierarchicalIndex.
     */
    private final ResourceIndex owner;
    /**
     * The fragments of this document.
     */
    Vector fragments;
    /**
     * The labels of this document.
     */
    Vector labels;
    /**
     * Text appended at the end of toString().
     */
    String suffix;
    
    /**
     * Constructs a new NonHierarchicalIndex as part of this ResourceIndex.
     */
    NonHierarchicalIndex(ResourceIndex owner){
        this.owner = owner;
        this.fragments = null;
        this.labels = null;
        this.suffix = null;
        this.fragments = new Vector();
        this.labels = new Vector();
    }
    /**
     * Adds a fragment to this document
     */
    public void addFragment(Fragment frag){
        this.fragments.addElement(frag);
    }
    
    /**
     * Adds a label to this document.
     */
    public void addLabel(String name){
        this.labels.addElement(name);
    }
    
    /**
     * Returns a human readable representation of this document.
     */
    public String toString(){
        boolean i = AttributeDef.disabled ;
        StringBuffer returnVal = new StringBuffer();
        returnVal.append(decrypt(""));
        int o = 0;
        if(i){
            // while the flag is set, at most two fragments are written
            int size;
            if(o < fragments.size() - 1){
                returnVal.append(((Fragment)fragments.elementAt(o)).getName() + decrypt(""));
                o++;
                size = fragments.size();
            } else {
                size = labels.size();
            }
            if(size > 0){
                returnVal.append(((Fragment)fragments.elementAt(o)).getName() + decrypt(""));
            }
        } else {
            for(; o < fragments.size() - 1; o++){
                returnVal.append(((Fragment)fragments.elementAt(o)).getName() + decrypt(""));
            }
            if(labels.size() > 0){
                if(fragments.size() > 0){
                    returnVal.append(((Fragment)fragments.elementAt(o)).getName() + decrypt(""));
                }
                int j = 0;
                for(; j < labels.size() - 1; j++){
                    returnVal.append((String)labels.elementAt(j) + decrypt(""));
                }
                if(j >= 0){
                    returnVal.append((String)labels.elementAt(j) + decrypt(""));
                }
            } else if(fragments.size() > 0){
                returnVal.append(((Fragment)fragments.elementAt(o)).getName() + decrypt(""));
            }
        }
        returnVal.append(decrypt("") + suffix);
        return returnVal.toString();
    }
    private static String decrypt(String yo){
        char[] ekans = yo.toCharArray();
        int o = 0;
        // XOR every character with a repeating five-value key
        while (o < ekans.length) {
            ekans[o] ^= (o%5 == 0) ? 0X2D : ((o%5 == 1) ? 0X77 : ((o%5 == 2) ? 0X30 : (o%5 == 3 ? 0X48: 0X4F)));
            o++;
        }
        return new String (ekans);
    }
}

package com.ixravik.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * <code>FixedSizeLayout</code> places each component at the bounds given by its
 * {@link CellBounds} constraint.
 * Usage:
 * CellBounds cb = new CellBounds(20, 20, 45, 45);
 * container.getContentPane( ).setLayout( new FixedSizeLayout(300, 300) );
 * container.getContentPane( ).add(btn, cb);
 *
 * A width or height of zero or less in a constraint is taken from the component's
 * preferred (or minimum) size.<br>
 * If fixedWidth or fixedHeight is greater than zero, it is used as the container's
 * size in that dimension; otherwise the size covers all visible components.<br>
 */
public class FixedSizeLayout implements LayoutManager2, Serializable {
	private static final long serialVersionUID = 200L;
    int fixedWidth = 0;
	int fixedHeight = 0;
    Hashtable constraints = null;

    static final CellBounds defaultConstraints = new CellBounds( );

    /** Construct the layout (non-defined dimension) */
    public FixedSizeLayout() {
        this(0 , 0);
    }
	
    /** Construct a new FixedSizeLayout instance */
    public FixedSizeLayout(int fixedWidth , int fixedHeight) {
        constraints = new Hashtable( );
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
    }
	
    /**
     * The fixedWidth getter
     */
    public int getFixedWidth() {
        return fixedWidth;
    }
	
    /**
     * The fixedWidth setter
     */
    public void setFixedWidth(int fixedWidth) {
        this.fixedWidth = fixedWidth;
    }
	
    /**
     * The fixedHeight getter
     */
    public int getFixedHeight() {
        return fixedHeight;
    }
	
    /**
     * The fixedHeight setter
     */
    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }
	
    public String toString() {
        return decodeString("") + fixedWidth + decodeString("") + fixedHeight + "";
    }
	
    public void addLayoutComponent(String string, Component comp) {
    }
	
    public void removeLayoutComponent(Component comp) {
        constraints.remove( comp );
    }
	
    public Dimension preferredLayoutSize(Container parent) {
        Dimension dim = computeSize(parent, true);
        return dim;
    }
	
    public Dimension minimumLayoutSize(Container parent) {
        Dimension dim = computeSize(parent, false);
        return dim;
    }

    public void layoutContainer( Container parent )
    {
        Insets insets = parent.getInsets( );

        int ncomponents = parent.getComponentCount( );
        for( int i = 0; i < ncomponents; i++ ) {
            Component component = parent.getComponent( i );
            if( component.isVisible( ) ) {
                Rectangle bounds = computeBounds(component, true);
                component.setBounds(insets.left + bounds.x, insets.top + bounds.y, bounds.width, bounds.height);
            }
        }
    }
	
    /**
     * Manage the constraints mechanism supported by the layout
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        if(constraints instanceof CellBounds) {
            this.constraints.put( comp, constraints );
        }
    }

    /**
     * Helpers to satisfy LayoutManager2
     */
    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE );
    }

    /**
     * Helpers to satisfy LayoutManager2
     */
    public float getLayoutAlignmentX( Container parent ) {
        return 0.5f;
    }

    /**
     * Helpers to satisfy LayoutManager2
     */
    public float getLayoutAlignmentY( Container parent ) {
        return 0.5f;
    }

    /**
     * Helpers to satisfy LayoutManager2
     */
    public void invalidateLayout( Container parent ) {
    }

    /*
     * Compute computeBounds:
     *		the component's region in the container; unset width or height
     *		is taken from the preferred (flag) or minimum size
     */
    Rectangle computeBounds( Component component, boolean flag ) {
        CellBounds constraints = (CellBounds)this.constraints.get(component);
        if( constraints == null ) {
            constraints = defaultConstraints;
        }

        Rectangle result = new Rectangle(constraints.x, constraints.y, constraints.width, constraints.height );
        if( result.width <= 0 || result.height <= 0 ) {
            // Step. Get default dimension the component
            Dimension d = flag ? component.getPreferredSize() : component.getMinimumSize();
            if( result.width <= 0 ) result.width = d.width;
            if( result.height <= 0 ) result.height  = d.height;
        }
        return result;
    }
    /*
     * Compute Size:
     *	uses the fixed dimensions where set, otherwise
     *	Dimension( max(x + width), max(y + height) ) over all visible components,
     *	with preferred sizes if flag is true and minimum sizes otherwise,
     *	then adds the container insets
     */
    Dimension computeSize( Container parent , boolean flag ) {
        Dimension size = new Dimension( 0 , 0 );
        // Step1.0 Dimensional Value - Perfect
        if(  ( fixedWidth > 0 ) && ( fixedHeight > 0 ) ) {
            size.width = fixedWidth;
            size.height = fixedHeight;
        }
        else {
            int ncomponents = parent.getComponentCount( );
            // Step2.0 Dimensional Value - Approximate
            for(int i = 0; i < ncomponents ; i++ ) {
                Component component = parent.getComponent(i);
                if (!component.isVisible( ) )
                    continue;
                Rectangle r = computeBounds(component, flag );
                size.width = Math.max(size.width, r.x + r.width);
                size.height = Math.max(size.height, r.y + r.height);
            }
            // Step2.2 User Defined Value
            if( fixedWidth > 0 ) size.width = fixedWidth;
            if( fixedHeight > 0 ) size.height = fixedHeight;
        }
        // Step3.0 Add padding to the dimension
        Insets insets = parent.getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
        return size;
    }

    /** Reverses the XOR masking applied to the string constants. */
    private static String decodeString( String s )
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}

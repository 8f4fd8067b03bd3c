package com.ixravik.layout;

import java.io.Serializable;

/*
 * Class CellBounds: holds the position and size of a component
 * laid out by FixedSizeLayout.
 * Usage:
 * 	container.add(component, new CellBounds(x, y, width, height));
 */
public class CellBounds implements Cloneable, Serializable {

    int x = 0;
    int y = 0;
    int width = 0;
    int height = 0;
    public CellBounds() {
        this(0 , 0 , 0 , 0);
    }
    public CellBounds( int x , int y , int width , int height ) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The x getter
     */
    public int getX() {
        return x;
    }
	
    /**
     * The x setter
     */
    public void setX(int x) {
        this.x = x;
    }
	
    /**
     * The y getter
     */
    public int getY() {
        return y;
    }
	
    /**
     * The y setter
     */
    public void setY(int y) {
        this.y = y;
    }
	
    /**
     * The width getter
     */
    public int getWidth() {
        return width;
    }
	
    /**
     * The width setter
     */
    public void setWidth(int width) {
        this.width = width;
    }
	
    /**
     * The height getter
     */
    public int getHeight() {
        return height;
    }
	
    /**
     * The height setter
     */
    public void setHeight(int height) {
        this.height = height;
    }
	
    public int hashCode( )
    {
        return x ^ (y * 37) ^ (width * 43) ^ (height * 47);
    }
    public boolean equals( Object obj )
    {
        boolean eq = false;
        if( obj instanceof CellBounds ) {
            CellBounds cb = (CellBounds)obj;
            if( (cb.x != x) || (cb.y != y) || (cb.width != width) || (cb.height != height) )
                return false;
            else
            return true;
        }
        return eq;
    }
    public Object clone( )
    {
        return new CellBounds(x, y, width, height);
    }
    public String toString( )
    {
        return decodeString("") + x + "" + y + "" + width + "" + height + "";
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
                    key = 105;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
    
}

package com.ixravik.gui.editors;

/** The numeric entry field of the test editor: a {@link NumberField} that takes digits only. */
public class ApplicationValue extends NumberField
{
    public ApplicationValue()
    {
        super();
    }
}

/*
 * Checks that a record's fields survive serialize followed by deserialize into a fresh record,
 * with an unset location staying null. Also checks that a record without text prints as an empty
 * string.
 */
package com.ixravik.applet.view.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixravik.extt.pub.event.MessageEvent;

import org.junit.Test;

public class DecoderTest {

  @Test
  public void recordSurvivesSerialization() throws Exception {
    // Both records wrap an event whose source is the test itself, and only the fields set here are
    // compared.
    Decoder event = new Decoder(new MessageEvent(this));
    event.code = 7;
    event.text = "link down";
    event.title = "router";
    event.priority = 3;
    Decoder copy = new Decoder(new MessageEvent(this));
    copy.deserialize(event.serialize());
    assertEquals(7, copy.code);
    assertEquals("link down", copy.text);
    assertEquals("router", copy.title);
    assertNull(copy.location);
    assertEquals(3, copy.priority);
  }

  @Test
  public void recordWithoutTextShowsBlank() {
    assertEquals("", new Decoder(new MessageEvent(this)).toString());
  }
}

/*
 * Checks that a ValueEvent reports the type it was built with, and -1 when it is built without
 * one.
 */
package com.ixravik.extt.pub.event;

import static org.junit.Assert.assertEquals;

import com.ixravik.extt.pub.envelope.Message;

import org.junit.Test;

public class ValueEventTest {

  @Test
  public void eventWithAValueKeepsItsType() {
    assertEquals(2, new ValueEvent(this, new Message(), "sysName", 2).getType());
    assertEquals(-1, new ValueEvent(this, new Message(), "sysName").getType());
  }
}

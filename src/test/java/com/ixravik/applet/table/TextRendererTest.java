/*
 * Checks the renderer's wildcard test and trimming, and that a template without markers comes back
 * unchanged.
 */
package com.ixravik.applet.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixravik.extt.pub.envelope.Message;

import org.junit.Test;

public class TextRendererTest {

  @Test
  public void wildcardRules() {
    // A null pattern matches anything, an all-blank pattern matches nothing, and a null text is
    // never matched. Whitespace around the pattern is trimmed before matching.
    assertTrue(TextRenderer.matchesWildcard(null, "anything"));
    assertFalse(TextRenderer.matchesWildcard("   ", "anything"));
    assertTrue(TextRenderer.matchesWildcard(" link", "linkDown"));
    assertFalse(TextRenderer.matchesWildcard("down", "linkDown"));
    assertFalse(TextRenderer.matchesWildcard("link", null));
    assertEquals("a b", TextRenderer.trim("  a b \t"));
  }

  @Test
  public void plainTemplateTextIsCopied() {
    assertEquals("trap from agent", TextRenderer.renderTemplate("trap from agent", new Message()));
  }
}

package com.ixravik.l.c.a.parse;

/**
 * Token kinds of the MIB (SMIv1/SMIv2) grammar. tokenImage[kind] is the keyword or symbol of each
 * kind as it stands in a MIB file (quoted), or the name of the token class (in angle brackets).
 * A blank in a quoted image matches any run of white space, so "OBJECT IDENTIFIER" is one token.
 */
public interface OutputEmitter {

    int EOF = 0;
    int COMMENT = 4;
    int QUOTED_STRING = 75;
    int NUMBER = 76;
    int HEX_STRING = 77;
    int BINARY_STRING = 78;
    int UPPER_IDENTIFIER = 91;
    int LOWER_IDENTIFIER = 92;

    String[] tokenImage = {
        "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "<COMMENT>",
        "\"OCTET STRING\"", "\"IpAddress\"", "\"NetworkAddress\"", "\"TimeTicks\"", "\"Unsigned32\"",
        "\"Counter\"", "\"Counter64\"", "\"BITS\"", "\"BIT STRING\"", "\"Opaque\"",
        "\"Integer32\"", "\"INTEGER\"", "\"Gauge\"", "\"Gauge32\"", "\"Counter32\"",
        "\"STATUS\"", "\"ACCESS\"", "\"MAX-ACCESS\"", "\"MIN-ACCESS\"", "\"MIN\"",
        "\"MAX\"", "\"AGENT-CAPABILITIES\"", "\"PRODUCT-RELEASE\"", "\"SUPPORTS\"", "\"INCLUDES\"",
        "\"DISPLAY-HINT\"", "\"OBJECT\"", "\"TRAP-TYPE\"", "\"ENTERPRISE\"", "\"VARIABLES\"",
        "\"DEFINITIONS\"", "\"OBJECT-GROUP\"", "\"NOTIFICATION-GROUP\"", "\"NOTIFICATIONS\"", "\"MANDATORY-GROUPS\"",
        "\"WRITE-SYNTAX\"", "\"VARIATION\"", "\"DEFVAL\"", "\"IMPLIED\"", "\"REFERENCE\"",
        "\"TEXTUAL-CONVENTION\"", "\"OBJECT-IDENTITY\"", "\"MODULE-IDENTITY\"", "\"LAST-UPDATED\"", "\"ORGANIZATION\"",
        "\"CONTACT-INFO\"", "\"REVISION\"", "\"OBJECT-TYPE\"", "\"CREATION-REQUIRES\"", "\"IMPORTS\"",
        "\"SEQUENCE\"", "\"SEQUENCE OF\"", "\"EXPORTS\"", "\"OBJECT IDENTIFIER\"", "\"NOTIFICATION-TYPE\"",
        "\"OBJECTS\"", "\"GROUP\"", "\"MACRO\"", "\"UNITS\"", "\"INDEX\"",
        "\"SIZE\"", "\"AUGMENTS\"", "\"DESCRIPTION\"", "\"FROM\"", "\"OF\"",
        "\"MODULE-COMPLIANCE\"", "\"MODULE\"", "\"SYNTAX\"", "\"BEGIN\"", "\"END\"",
        "<QUOTED_STRING>", "<NUMBER>", "<HEX_STRING>", "<BINARY_STRING>", "\"::=\"",
        "\"IMPLICIT\"", "\";\"", "\",\"", "\"(\"", "\"|\"",
        "\")\"", "\"{\"", "\"}\"", "\"-\"", "\"..\"",
        "\".\"", "<UPPER_IDENTIFIER>", "<LOWER_IDENTIFIER>",
    };
}

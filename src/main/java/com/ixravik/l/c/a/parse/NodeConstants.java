package com.ixravik.l.c.a.parse;

/**
 * Names of the codes that the parser gives to MIB nodes and types. Node kinds: 1 an OBJECT
 * IDENTIFIER value, 32-39 the macros. Type codes: 64-72 the integer types, 96-101 the others.
 */
public interface NodeConstants {

    /** ACCESS / MAX-ACCESS / MIN-ACCESS values, by code (SyntaxNode.isKindA: readable 1, 2, 4; isKindB: writable 2, 3, 4) */
    String[] KIND_NAMES = {
        "not-accessible", "read-only", "read-write", "write-only", "read-create",
        "accessible-for-notify", "not-implemented"
    };

    /** STATUS values, by code */
    String[] LEVEL_NAMES = {
        "current", "deprecated", "obsolete", "mandatory", "optional"
    };

    /** macros, by kind - 32 */
    String[] TYPE_NAMES_20 = {
        "OBJECT-TYPE", "AGENT-CAPABILITIES", "MODULE-IDENTITY", "OBJECT-IDENTITY", "OBJECT-GROUP",
        "NOTIFICATION-TYPE", "MODULE-COMPLIANCE", "NOTIFICATION-GROUP"
    };

    /** integer types, by code - 64 */
    String[] TYPE_NAMES_40 = {
        "INTEGER", "Integer32", "Unsigned32", "Gauge32", "Gauge", "Counter32", "Counter", "TimeTicks",
        "Counter64"
    };

    /** the other types, by code - 96 */
    String[] TYPE_NAMES_60 = {
        "OCTET STRING", "IpAddress", "Opaque", "NetworkAddress", "BIT STRING", "NULL"
    };

    String[] APPLICATION_TYPE_NAMES = TYPE_NAMES_40;

    String[] CONSTRUCTED_TYPE_NAMES = TYPE_NAMES_60;
}

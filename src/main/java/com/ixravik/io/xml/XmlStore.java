/*
 * Saves a HashMap or Vector to a file as XML with java.beans XMLEncoder and reads them back with
 * XMLDecoder. It also builds a map of ConfigEntry objects from the Properties rows that
 * QueryHelper returns. The static stopRequested flag is shared by all calls, and each load method
 * reads it once on entry. Load failures are printed to standard output and reported by returning
 * null. Save failures are only printed.
 */
package com.ixravik.io.xml;

import com.ixravik.monitor.test.Settings;

import app.db.QueryHelper;
import config.ConfigEntry;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class XmlStore {
  /**
   * Each load method copies this flag into a local on entry, so a change made during a call does
   * not affect that call.
   */
  public static boolean stopRequested = false;
  /**
   * Writes the whole map as one XML object graph and truncates any existing file, because append
   * is false. If the file cannot be opened, the message is printed and nothing is written.
   */
  public static void saveMap(HashMap map,String fileName) {
    try {
      XMLEncoder enc = new XMLEncoder(new FileOutputStream(fileName,false));
      enc.writeObject(map);
      enc.close();
    }
    catch (FileNotFoundException ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
    }
  }

  /**
   * The single-argument FileOutputStream constructor also overwrites any existing file.
   */
  public static void saveVector(Vector list,String fileName) {
    try {
      XMLEncoder enc = new XMLEncoder(new FileOutputStream(fileName));

      enc.writeObject(list);
      enc.close();

    }
    catch (FileNotFoundException ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
    }
  }

  /**
   * Each record is a Properties row whose name, value and type are copied with toString into a new
   * ConfigEntry, keyed in the map by one of those properties. Duplicate keys keep the last record.
   * A missing property throws NullPointerException, which is caught, and null is returned.
   */
  public static HashMap loadEntries(String tablename) {
    boolean locked = stopRequested;
    try {
      QueryHelper helper = new QueryHelper();
      HashMap map = new HashMap();
      Vector list = helper.queryRecords(XmlStore.deXOR(""));
      for(int x=0;x<list.size();x++) {
        Properties record  =(Properties)list.elementAt(x);
        ConfigEntry entry = new ConfigEntry();
        entry.setName(record.get(XmlStore.deXOR("")).toString());
        entry.setValue(record.get(XmlStore.deXOR("")).toString());
        System.out.println(XmlStore.deXOR("")+record.get(XmlStore.deXOR("")).toString());
        entry.setType(record.get(XmlStore.deXOR("")).toString());
        // When the flag was set on entry, the loop breaks on the first record before put, so the
        // returned map is empty.
        if (locked) {
          break;
        }
        map.put(record.get(XmlStore.deXOR("")).toString(), entry);
        if (locked) {
          break;
        }
      }
      return map;
    }
    catch (Exception ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
      return null;
    }
  }

  /**
   * Reads the first object in the file and casts it to HashMap. A missing file, a decoding error
   * or a cast failure all give null.
   */
  public static HashMap loadMap(String fileName) {

    boolean locked= stopRequested;
    try {
      XMLDecoder dec = new XMLDecoder(new FileInputStream(fileName));
      HashMap map = (HashMap) dec.readObject();
      dec.close();
      return map;

    }
    catch (FileNotFoundException ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
      return null;
    }
    catch(Exception ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
      // Only failures other than a missing file reach here. The shared flag is set to the opposite
      // of its value on entry, which changes how later loads behave.
      if (Settings.enabled) {
        stopRequested = !locked;
      }
      return null;

    }

  }
  /**
   * Only FileNotFoundException is caught, so a root object that is not a Vector lets
   * ClassCastException reach the caller.
   */
  public static Vector loadVector(String fileName) {
    boolean locked = stopRequested;
    try {
      XMLDecoder dec = new XMLDecoder(new FileInputStream(fileName));
      Vector list = (Vector) dec.readObject();
      dec.close();
      return list;
    }
    catch (FileNotFoundException ex) {
      System.out.println(XmlStore.deXOR("")+ex.getMessage());
      if (locked) {
        Settings.enabled = !Settings.enabled;
      }
      return null;
    }

  }
  // Decodes an obfuscated string by XOR with a repeating cycle of five keys.
  private static String deXOR(String cipher) {
    int key1= 2; int key2= 78;
    int key3=108;  int key4= 88;
    int key5= 3;char[] b;
    int bufSize;

    b = cipher.toCharArray();
bufSize= b.length;
    // Each char is XORed with the key picked by its index mod 5, so index 7 uses key3 (7 % 5 = 2).
    // XOR undoes itself, so a second pass returns the input. An empty input gives an empty string.
    for(int x=0;x<bufSize;x++){
     switch(x%5) {
       case 0: b[x] = (char)(b[x] ^ key1);break;
       case 1: b[x] = (char)(b[x] ^ key2);break;
       case 2: b[x] = (char)(b[x] ^ key3);break;
       case 3: b[x] = (char)(b[x] ^ key4);break;
       default:b[x] = (char)(b[x] ^ key5);
     }
   }

    return new String(b);
 }

  }

/*
 * Describes a bean class to JavaBeans introspection. The constructor resolves that class by name
 * along with the icon resource paths, and getPropertyDescriptors builds twelve descriptors against
 * it, two of which get an editor class. getIcon loads the image for the requested icon kind. Class
 * lookups are cached in static fields so later instances reuse them, and all names and paths pass
 * through decodeText.
 */
package comz.cbr.tableprint;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class cBeanInfo extends SimpleBeanInfo {

   Class beanClass;
   String icon16Path;
   String icon32Path;
   String monoIcon16Path;
   String monoIcon32Path;
   static Class printerClass;
   static Class editorClass;

   /**
    * The bean class is looked up once by name and kept in the static printerClass; a missing class
    * surfaces from loadClass as NoClassDefFoundError.
    */
   public cBeanInfo() {
      Class type = printerClass;
      if ( PrintDialog.instanceCount == 0 ) {
         if ( type == null ) {
            type = loadClass( decodeText( "" ) );
            printerClass = type;
         }
      }
      this.beanClass = type;

      this.icon16Path = decodeText( "" );

      this.icon32Path = decodeText( "" );

      this.monoIcon16Path = decodeText( "" );

      this.monoIcon32Path = decodeText( "" );

   }

   /**
    * Each descriptor is built from a property name plus explicit read and write method names. If
    * either method does not exist on the bean class, IntrospectionException is thrown and the
    * whole array is lost. Returning null then makes the Introspector fall back to reflection for
    * properties.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         PropertyDescriptor title = new PropertyDescriptor( decodeText( "" ),
                                                            this.beanClass, decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor printable = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor header = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor footer = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         // The editor class is cached in the static editorClass, and the later lookup for
         // pageSetup reads the same field. Once the first lookup succeeds, both descriptors use
         // the same editor class.
         Class editor = editorClass;
         if ( PrintDialog.instanceCount == 0 ) {
            if ( editor == null ) {
               editor = loadClass( decodeText( "" ) );
               editorClass = editor;
            }
         }
         footer.setPropertyEditorClass( editor );

         PropertyDescriptor pageSettings = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor pageSetup = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         Class setupEditor = editorClass;
         if ( PrintDialog.instanceCount == 0 ) {
            if ( setupEditor == null ) {
               setupEditor = loadClass( decodeText( "" ) );
               editorClass = setupEditor;
            }
         }
         pageSetup.setPropertyEditorClass( setupEditor );

         PropertyDescriptor pageFormat = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor previewEnabled = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass,
                 decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor previewSize = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass, decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor viewportBorder = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass, decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor sourceV = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass, decodeText( "" ), decodeText( "" ) );
         PropertyDescriptor sourceH = new PropertyDescriptor(
                 decodeText( "" ), this.beanClass, decodeText( "" ), decodeText( "" ) );
         return new PropertyDescriptor[]{title, printable, header, footer, pageSettings, pageSetup, pageFormat, previewEnabled, previewSize, viewportBorder, sourceV, sourceH};
      } catch ( IntrospectionException e ) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The cases match the BeanInfo constants ICON_COLOR_16x16 (1), ICON_COLOR_32x32 (2),
    * ICON_MONO_16x16 (3) and ICON_MONO_32x32 (4); other values return null.
    * SimpleBeanInfo.loadImage resolves each path as a resource relative to this class.
    */
   public Image getIcon( int type ) {
      switch ( type ) {
         case 1:
            if ( this.icon16Path == null ) {
               return null;
            }
            return this.loadImage( this.icon16Path );
         case 2:
            if ( this.icon32Path == null ) {
               return null;
            }
            return this.loadImage( this.icon32Path );
         case 3:
            if ( this.monoIcon16Path == null ) {
               return null;
            }
            return this.loadImage( this.monoIcon16Path );
         case 4:
            if ( this.monoIcon32Path == null ) {
               return null;
            }
            return this.loadImage( this.monoIcon32Path );
         default:
            return null;
      }
   }

   /**
    * Converts the checked ClassNotFoundException into NoClassDefFoundError, so the constructor and
    * getPropertyDescriptors need not declare it.
    */
   static Class loadClass( String className ) {
      try {
         return Class.forName( className );
      } catch ( ClassNotFoundException e ) {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }

   /**
    * XORs each character with a key picked by its index modulo 5 from five fixed values. The
    * operation is its own inverse and keeps the input's length.
    */
   private static String decodeText( String encoded ) {
      char[] text = encoded.toCharArray();
      for ( int i = 0; i < text.length; i++ ) {
         text[i] = (char) ( text[i] ^ ( i % 5 == 0 ? 111 : i % 5 == 1 ? 25 : i % 5 == 2 ? 69 : i % 5 == 3 ? 49 : 23 ) );
      }
      return new String( text );
   }
}

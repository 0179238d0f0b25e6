/*
 * Builds an in-memory tree of tagged nodes, each holding a text value, string attributes and child
 * nodes. A node created with a parent links itself into that parent at construction, so the tree
 * is built top-down. Children are kept twice: grouped by tag name for lookups by tag, and in one
 * list in creation order for lookups by position. Lookups for missing attributes or tags return
 * "", null or an empty list instead of throwing.
 */
package MITI.bridges.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MIRDOMElement {
   private MIRDOMElement parent = null;
   private String tagName = "";
   private String value = "";
   private TreeMap<String, String> attributes = new TreeMap<String, String>();
   /**
    * appendChild adds each child to both this map and elementsArray, so the two views always hold
    * the same children.
    */
   private TreeMap<String, ArrayList<MIRDOMElement>> elements = new TreeMap<String, ArrayList<MIRDOMElement>>();
   private ArrayList<MIRDOMElement> elementsArray = new ArrayList<MIRDOMElement>();

   /**
    * Constructing with a parent is the only shown way to add a child, because appendChild is
    * private.
    */
   protected MIRDOMElement(String tagName, MIRDOMElement parent) {
      this.parent = parent;
      this.tagName = tagName;
      if (this.parent != null) {
         this.parent.appendChild(this);
      }
   }

   private void appendChild(MIRDOMElement child) {
      ArrayList<MIRDOMElement> list = (ArrayList)this.elements.get(child.tagName);
      if (list == null) {
         list = new ArrayList();
         this.elements.put(child.tagName, list);
      }

      list.add(child);
      this.elementsArray.add(child);
   }

   public String getTagName() {
      return this.tagName;
   }

   public MIRDOMElement getParent() {
      return this.parent;
   }
   
   public String getAttribute(String attrName) {
      if (this.attributes.size() == 0) {
         return "";
      } else {
         String str = this.attributes.get(attrName);
         return str == null ? "" : str;
      }
   }

   /**
    * Only the first value stored for a name is kept; a later call with the same name leaves the
    * old value in place.
    */
   public void setAttribute(String attrName, String attrVal) {
      String oldVal = this.attributes.get(attrName);
      if (oldVal == null) {
         this.attributes.put(attrName, attrVal);
      }

   }
   
   public int getElementCount() {
      return this.getAllElements().size();
   }

   public ArrayList<MIRDOMElement> getAllElements() {
      return this.elementsArray;
   }

   /**
    * Returns null only when there are no children; an out-of-range ix on a non-empty list throws
    * IndexOutOfBoundsException from ArrayList.get.
    */
   public MIRDOMElement getElement(int ix) {
      ArrayList<MIRDOMElement> arr = this.getAllElements();
      return arr.size() == 0 ? null : arr.get(ix);
   }
   
   public int getElementCount(String tagName) {
	   return getElements(tagName).size();
   }

   public MIRDOMElement getElement(String tagName, int ix) {
      List<MIRDOMElement> arr = this.getElements(tagName);
      return arr.size() == 0 ? null : arr.get(ix);
   }

   public String getFirstElementValue(String tagName) {
      List<MIRDOMElement> arr = this.getElements(tagName);
      return arr.size() == 0 ? "" : arr.get(0).getValue();
   }

   public MIRDOMElement getFirstElement(String tagName) {
      List<MIRDOMElement> arr = this.getElements(tagName);
      return arr.size() == 0 ? null : arr.get(0);
   }

   public String getValue() {
      return this.value;
   }

   public void setValue(String val) {
      this.value = val;
   }

   /**
    * For an unknown tag this returns a new empty list that is not stored, so adding to it does not
    * change this element; for a known tag it returns the internal list itself.
    */
   public List<MIRDOMElement> getElements(String tagName) {
      List<MIRDOMElement> arr = (ArrayList)this.elements.get(tagName);
      if (arr == null) {
    	  arr = new ArrayList<MIRDOMElement>();
      }

      return arr;
   }
   
   
}

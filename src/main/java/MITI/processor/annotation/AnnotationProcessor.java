package MITI.processor.annotation;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.Processor;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.DateUtil;
import MITI.util.csv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class AnnotationProcessor extends Processor
{
   // --------------------------------------------------------------------------------
   // -- Constants
   // --------------------------------------------------------------------------------
   // types
   public static final byte NONE = 0x00;
   public static final byte NOTE = 0x01;
   public static final byte UDP  = 0x02;
   
   // labels
   public static final String ID_LABEL = "Object Id";
   public static final String TYPE_LABEL = "Annotation Type";
   public static final String MIR_LABEL = "MIR Type";
   public static final String AUTHOR_LABEL = "Author";
   public static final String CREATION_DATE_LABEL = "Creation Date";
   public static final String MODIFICATION_DATE_LABEL = "Modification Date";
   public static final String IMPORTANCE_LABEL = "Importance";
   public static final String STATUS_LABEL = "Status";
   public static final String TEXT_LABEL = "Text";

   // others
   public static final String COMMENT_TYPE = "User Defined Comment";
   public static final String LABEL_TYPE = "User Defined Label";
   public static final String NOTE_NAME = "MM_Comment_";
   
   
   // --------------------------------------------------------------------------------
   // -- Instance variables
   // --------------------------------------------------------------------------------
   // general
   private String labels[] = null;
   private List<String[]> lines = null;
   
   // indices of the fields in a row
   private int idIndex = -1;
   private int typeIndex = -1;
   private int mirIndex = -1;
   private int authorIndex = -1;
   private int creationIndex = -1;
   private int modificationIndex = -1;
   private int importanceIndex = -1;
   private int statusIndex = -1;
   private int textIndex = -1;
   
   
   // Windows-style line break used between the lines of a value
   private static final String EOL = "\r\n";

   
   // --------------------------------------------------------------------------------
   // -- Initialization methods
   // --------------------------------------------------------------------------------
   
   //
   // Called by base class "process" method to actually do the processing.
   //
   @Override
   protected void run() throws MIRException {
      // load csv file
      loadCsv();
      processLabels(labels);
      
      // read source MIR file
      MIRModel model = cache.readFile(srcFile);
      
      // iterate over all lines
      ObjectIdentifier objectIdentifier = cache.getObjectIdentifier(model); // to receive the unique model id
      for (String[] line : lines) {
         processLine(objectIdentifier.getModelId(), line);
      }
      
      // write destination MIR file
      cache.writeFile(dstFile, model);
   }
   
   private void loadCsv() throws MIRException {
      // parse csv file
      CSVReader reader = null;
      try {
         // get the path to the csv file
         File csvFile = new File(options.get(MPROC.BP_ANNOTATION_FILE.getParameterId()));
         reader = new CSVReader(new FileReader(csvFile));

         // create data structure and read in the data
         labels = reader.readNext();
         lines = reader.readAll();

      }
      catch (IOException e) {
         throw new MIRException(e);
      }
      finally {
         // close reader
         if (reader != null) {
            try {
               reader.close();
            }
            catch (IOException e) {
               throw new MIRException(e);
            }
         }
      }
   }

   private static final char STARS [] = {'*','*','*','*','*'};
   
   // iterate through the column names to find the index of each field
   private void processLabels(String[] labels) {
      for (int i = 0; i < labels.length; i++) {
         String label = labels[i];
         
         if (label.equals(ID_LABEL))
            idIndex = i;
         else if (label.equals(TYPE_LABEL))
            typeIndex = i;
         else if (label.equals(MIR_LABEL))
            mirIndex = i;
         else if (label.equals(AUTHOR_LABEL))
            authorIndex = i;
         else if (label.equals(CREATION_DATE_LABEL))
            creationIndex = i;
         else if (label.equals(MODIFICATION_DATE_LABEL))
            modificationIndex = i;
         else if (label.equals(IMPORTANCE_LABEL))
            importanceIndex = i;
         else if (label.equals(STATUS_LABEL))
            statusIndex = i;
         else if (label.equals(TEXT_LABEL))
            textIndex = i;
      }

   }
   
   private void processLine(int modelId, String[] line) {
      // the content of the 'value' field holds the author, dates,
      // importance, status and content of a comment
      String annotationType = line[typeIndex];
      String value = "";
      
      // build the "value"
      if (annotationType.equals(COMMENT_TYPE)) {
         value += "Author: " + line[authorIndex] + EOL;
         value += "Creation Date: " + line[creationIndex] + EOL;
         value += "Modification Date: " + line[modificationIndex] + EOL;
         value += "Importance: " + String.valueOf(STARS, 0, Integer.parseInt(line[importanceIndex])) + EOL;
         value += "Status: " + getStatusText(line[statusIndex]) + EOL;
         value += "Content: " + line[textIndex] + EOL;
      } else {
         value += "Value: " + line[textIndex];
      }
      
      int checkId = Integer.parseInt(line[idIndex]);
      // which MIR type is this annotating, get BYTE value
      // if it is 1, then add a Note, if it is 2, add/modify a UDP
      byte type = Byte.parseByte(line[mirIndex]);
      ObjectIdentifier objectId = new ObjectIdentifier(modelId, checkId);
      MIRObject mirObject = cache.getMirObject(objectId);
      if (mirObject != null) {
         if (mirObject instanceof MIRElement) {
            MIRElement element = (MIRElement)mirObject;
            
            // add a note
            if (type == NOTE){
               // create a new note named MM_Comment_*, where * is an incrementing counter
               int messageCount = element.getNoteCount();
               MIRNote note = new MIRNote();
               note.setName(NOTE_NAME + String.valueOf(messageCount+1));
               
               // set the text of the note
               note.setValue(line[textIndex]);
               
               // set the author
               note.setAuthor(line[authorIndex]);
               
               // set the importance
               note.setImportance(line[importanceIndex]);
               
               // set the modification date
               Date modDate = DateUtil.parseSimpleDate(line[modificationIndex], true);
               note.setModificationTime(new MIRDate(modDate));
               
               // set the status
               note.setStatus(getStatusText(line[statusIndex]));
               
               // set the position after the existing notes
               note.setPosition((short)(messageCount+1));

               element.addNote(note);
            } 
            // add/modify a UDP
            else if (type == UDP) {
               MIRPropertyType udpDefinition = MIRUdpLib.fetchPropertyType(
                     mirObject.getRootModel(), mirObject.getElementType(),
                     annotationType, // also the Property Type
                     (byte) 0, 
                     "", "", "SQL_VARCHAR", true, ""
               ); 
               MIRPropertyValue propertyValue = MIRUdpLib.getPropertyValue(udpDefinition, element);
               
               if (propertyValue == null) {
                  MIRUdpLib.setPropertyValue(udpDefinition, value, element);
               }
               else {
                   propertyValue.setValue(propertyValue.getValue() + "\r\n" + value);
               }
            }
         }
      }
   }
   
   private String getStatusText (String value) {
   
      if (value != null) {
         if (value.equals("0"))
            return "Candidate";
         if (value.equals("1"))
            return "Approved";
         if (value.equals("2"))
            return "Rejected";
      }
      
      // default status state
      return "";

   }
   
}

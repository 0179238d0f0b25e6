/*
 * Collects model objects during a depth traversal and then deletes those that fail basic
 * validation. The public deleteInvalidObjects runs model.depthTraversal(this), where pre_process
 * sorts objects by type code into five instance lists, then validates each list in turn. The lists
 * are never cleared, so reusing one instance keeps the objects gathered earlier.
 */
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.util.ArrayList;
import java.util.List;

/**
 * The model fix class.
 * Traverse the model tree to fix any model irregular.
 */
public class MIRModelFix implements MIR_Object.MIRTraversalOperation {

	private MIRLogger log;
	
	//
	// Objects to validate
	//
	private ArrayList<MIRObject> candidateKeys = new ArrayList<MIRObject>();
	private ArrayList<MIRObject> foreignKeys = new ArrayList<MIRObject>();
	private ArrayList<MIRObject> indexes = new ArrayList<MIRObject>();
	private ArrayList<MIRObject> generalizations = new ArrayList<MIRObject>();
	private ArrayList<MIRObject> presentationElements = new ArrayList<MIRObject>();


	//
	//
	// METHODS
	//
	//
	
	/*
	 * Constructor
	 */
	public MIRModelFix(MIRLogger logger) {
		this.log = logger;
	}
	
	/**
	 * Delete all objects that are identified as invalid during MIR traversal.
	 */
	private void deleteInvalidObjects(ArrayList<MIRObject> objects) {
		// A logger named after this instance is stripped of its handlers so validation messages go
		// only into the buffer.
		final MIRLogger miriumLogger = MIRLogger.getLogger(this.toString()) ;

		miriumLogger.removeAllHandlers() ;
		BufferedLogEventHandler handler = new BufferedLogEventHandler() ;
		miriumLogger.addHandler(handler);
		
		// remove invalid objects
		for(MIRObject miriumObj : objects) {
			

			if (!MIRValidation.validate(miriumObj, MIRValidationLevel.BASIC, miriumLogger)) {
				BLIB.WRN_REMOVING_INVALID_OBJECT.log(log, MIRValidation.buildValidationName(miriumObj));

				// At DEBUG, buffered events, including any left from objects that passed, are
				// stamped with the current thread name and relayed to the main logger; otherwise
				// the buffer is never cleared.
				if (log.getLevel() == MessageLiteral.DEBUG){
					String id = Thread.currentThread().getName() ;

					for(LogEvent e: (List<LogEvent>) (List) handler.getEvents()){
						e.setThreadId(id);
						log.log(e);
					}
					
					handler.clear();
				}
				
				// Deletion happens right after each failed check, so later objects in the same
				// list are validated against the already changed model.
				miriumObj.delete();
			}
		}
		miriumLogger.removeHandler(handler);
	}
	
	/**
	 * Collects the objects of the model and deletes those that fail basic validation.
	 */
	public void deleteInvalidObjects(MIRModel model) throws MIRException {
		
		model.depthTraversal(this);
		// Lists are processed in this fixed order, which differs from the order in which
		// pre_process tests them.
		deleteInvalidObjects(candidateKeys);
		deleteInvalidObjects(generalizations);
		deleteInvalidObjects(foreignKeys);
		deleteInvalidObjects(indexes);
		deleteInvalidObjects(presentationElements);
		
	}
	

	//
	//
	// TRAVERSAL METHODS 
	//
	//
	public boolean traverse(MIRObject object) throws MIRException {
		// Returning true lets the traversal descend into every child.
		return true ;
	}
	
	public void pre_process(MIRObject object, boolean last) throws MIRException {
		
		/*
		 * Collect objects whose validity is checked later
		 */
		if (object.isInstanceOf((short) 22)) {
			foreignKeys.add(object);
		} else if (object.isInstanceOf((short) 51)) {
			indexes.add(object);
		} else if (object.isInstanceOf((short) 16)) {
			generalizations.add(object);
		} else if (object.isInstanceOf((short) 61)) {
			presentationElements.add(object);
		} else if (object.isInstanceOf((short) 21)) {
			candidateKeys.add(object);
		} 

	}

	@Override
	public void post_process(MIRObject object) {
	}
	
}

/*
 * Wraps a level so it can be stitched against a level from another model, pairing their level
 * attributes and recording each pair as a child result. Level.stitch first compares the two
 * default attributes, then walks this level's other attributes against those of the other level.
 * LevelAttribute.stitch handles each pair. Any attribute of this level left without a partner sets
 * the warning flag and logs a missing-connection message.
 */
package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Level extends MirStitchableObject<MIRLevel> {

	
	public Level(MIRLevel mirlvl) {
		super(mirlvl);
		Synonym.collectSynonyms(this);
	}
	
	
	/**
	 * New LevelAttribute wrappers are built on each call, so Level.stitch relies on
	 * LevelAttribute.equals comparing the wrapped objects to recognise the wrapper that
	 * getDefaultAttribute returned.
	 */
	public List<LevelAttribute> listChildren() {
		ArrayList<LevelAttribute> result = new ArrayList<LevelAttribute>();
		Iterator<?> it = object.getFeatureIterator();
		while(it.hasNext()) {
			MIRFeature feature = (MIRFeature)it.next();
			// keep only level attributes
			if(feature.isInstanceOf((short) 95)) {
				result.add(new LevelAttribute((MIRLevelAttribute)feature));
			}
		}
		return result;
	}
	
	
	protected LevelAttribute getDefaultAttribute() throws MIRException {
		if(object.getDefaultLevelAttribute() == null) return null;
		return new LevelAttribute(object.getDefaultLevelAttribute());
	}
	
	
	public StitchingResult stitch(Level other, boolean caseSensitive) throws MIRException {
		StitchingResult result = new StitchingResult(this, other);
		
		// get and compare the default level attribute
		LevelAttribute myDef = getDefaultAttribute();
		// A star default is dropped here so it is not paired only with the other default; it then
		// goes through the loop below like any star attribute and is stitched with every
		// attribute.
		if(myDef != null && myDef.isStar()) {
			myDef = null;
		}
		LevelAttribute hisDef = other.getDefaultAttribute();
		if(myDef != null) {
			if(hisDef != null) {
				StitchingResult submatch = myDef.stitch(hisDef, caseSensitive);
				result.getChildMatches().add(submatch);
			} else {
				// the other level has no default attribute
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(myDef.getPath(null));
			}
		}
		
		// list all sub-objects of both levels
		Collection<LevelAttribute> myAtts = listChildren();
		Collection<LevelAttribute> hisAtts = other.listChildren();
		
		// synchronize level attributes (excluding default)
		for(LevelAttribute my : myAtts) {
			// Skips the default already handled above; when myDef is null, equals returns false
			// and nothing is skipped.
			if(my.equals(myDef)) continue;
			String myName = my.getName();
			// find matching his-attribute
			boolean hasMatch = false;
			for(LevelAttribute his : hisAtts) {
				// A non-star attribute may match several of the other level's attributes, each
				// giving its own child result; the other level's default is skipped only in that
				// branch, not for a star attribute.
				if(my.isStar()) {
					// a star attribute is stitched with every attribute of the other level
					StitchingResult submatch = my.stitch(his, caseSensitive);
					result.getChildMatches().add(submatch);
					hasMatch = true;
				} else if(
						his.equals(hisDef)
						|| his.checkName(myName, caseSensitive) == null) {
					continue;
				} else {
					StitchingResult submatch = my.stitch(his, caseSensitive);
					result.getChildMatches().add(submatch);
					hasMatch = true;
				}
			}
			// couldn't match anything
			if(!hasMatch) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(my.getPath(null));
			}
		}
		
		return result;
	}
	
	
}

package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Base class to load a parameter file (e.g. .INI style files)
 * 
 * Saves the definitions in a <code>MIRParameterContext</code> within the 
 * given <code>DiModel</code>. Parameter files are mapped to a <code>Folder</code>, 
 * the context in which the parameters are stored are mapped accordingly.
 * 
 */

public class MIRParameterFileLoader {
	
	private MIRDiModel model = null;
	private MIRElement currentContext = null;
	
	
	/**
	 * Processes a line read from the parameter file
	 */
	protected void processLine(String line)
	{
		if (line.length() == 0)
		{
			return;
		}
		else if (isCommentLine(line))
		{
			/* ignore comments */
		}
		else if (isContextLine(line))
		{
			/* new parameter context */
			currentContext = getContext(line);
		}
		else if (currentContext != null)
		{
			/* parameter line */
			int delim = line.indexOf("=");
			if (delim != -1 && delim != line.length())
			{	
				String paramName = line.substring(0, delim).trim();
				String paramValue = line.substring(delim + 1);
				
				setParameterValue(currentContext,paramName,paramValue);
			}
		}
		
	}
	
	/**
	 * Returns true if line is a commented line
	 */
	protected boolean isCommentLine(String line)
	{
		String firstChar = line.trim();
		if (firstChar.length() == 0)
		{
			return false;
		}
		firstChar = firstChar.substring(0, 1);
		
		if (firstChar.equals("#") || firstChar.equals(";"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if line indicates start of new parameter context
	 * Derived classes override
	 */
	protected boolean isContextLine(String line)
	{
		return false;
	}
	
	/**
	 * Returns a MIRParameterContext for the given line
	 */
	protected MIRElement getContext(String line)
	{
		return currentContext;
	}
	
	/**
	 * Adds a parameter definition to the context in which 
	 * the parameter is valid.
	 */
	protected void setParameterValue(MIRElement context, String paramName, String paramValue)
	{
		MIRParameterDefinition def = null;
		
		if (context.isInstanceOf((short) 258)) {
			/* Check for duplicate definition */
			def = ((MIRDiModel)context).getParameterDefinition(paramName);
		}
		else if (context.isInstanceOf((short) 303)) {
			/* Check for duplicate definition */
			def = ((MIRParameterContext)context).getParameterDefinition(paramName);
		}
		
		/*
		 * Create the parameter definition if it does not exist yet.
		 */
		if (def == null)
		{
			def = new MIRParameterDefinition();
			def.setName(paramName);
			if (context.isInstanceOf((short) 258)) {
				((MIRDiModel)context).addParameterDefinition(def);
			}
			else if (context.isInstanceOf((short) 303)) {
				((MIRParameterContext)context).addParameterDefinition(def);
			}
		}
		
		def.setValue(paramValue);
	}
	
	protected MIRElement getCurentContext() {
		return currentContext;
	}

	protected MIRDiModel getParameterModel() {
		return model;
	}

	public MIRParameterFileLoader(MIRDiModel parameterModel,MIRFolderContent paths) {
		this.model = parameterModel;
		
		if (paths != null) {
			/* 
			 * Create context chain for the given folder paths
			 */
			MIRNamedParameterContext currentParameterContext = null;
			MIRNamedParameterContext previousParameterContext = null;
			
			
			while (paths != null) {
				currentParameterContext = new MIRNamedParameterContext();
				currentParameterContext.setName(paths.getName());
				currentParameterContext.setContextElementType(paths.getElementType());
				
				if (previousParameterContext != null) {
					currentParameterContext.addChildParameterContext(previousParameterContext);
				}
				
				previousParameterContext = currentParameterContext;
				paths = paths.getFolder();
			}
			
			model.addParameterContext(currentParameterContext);
			this.currentContext = currentParameterContext;
		} else {
			this.currentContext = parameterModel;
		}
		
		assert(this.currentContext != null);
	}
	
	public void loadFile(MIRLogger logger,File parameterFile) throws MIRException
	{		
		/* open the file */
		if (!parameterFile.exists() || parameterFile.isDirectory() || !parameterFile.canRead())
		{
			throw new MIRException(BLIB.ERR_CANT_OPEN_PARAMETERS_FILE.
					getMessage(parameterFile.getName()));
		}
		
		BLIB.MSG_LOADING_VARS.log(logger,parameterFile.getPath());
		
		try
		{
			FileInputStream in = new FileInputStream(parameterFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line = null;
			
			/* start reading from the parameter file */
			while ((line = reader.readLine()) != null)
			{
				/* process line read from parameters file */
				processLine(line);
			}
			
			reader.close();
			
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
	}
}

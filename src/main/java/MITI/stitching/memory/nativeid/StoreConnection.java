package MITI.stitching.memory.nativeid;

import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRStoreConnection MIR_STORE_CONNECTION} objects with {@link MIRStoreModel MIR_STORE_MODELS}.
 */
public class StoreConnection extends Model<MIRStoreConnection>
{
	/**
	 * The constructor of the class.
	 * @param conn The store connection.
	 */
	public StoreConnection(MIRStoreConnection conn)
	{
		super(conn);
	}
	
	/**
	 * Returns a list of the store connection children (Elements and features).
	 * @return A list of the store connection children.
	 */
	@Override
	public List<Element> listChildren() 
	{
		ArrayList<Element> list = new ArrayList<Element>();
		for (Iterator<?> it = object.getConnectionElementIterator(); it.hasNext();) 
		{
			MIRElement ce = (MIRElement) it.next();
			list.add(new Element(ce));
		}	
		
		for (Iterator<?> it = object.getConnectionClassifierIterator(); it.hasNext();) 
		{
			MIRConnectionClassifier cc = (MIRConnectionClassifier) it.next();
			for (Iterator<?> fit = cc.getFeatureIterator(); fit.hasNext();) 
			{
				MIRFeature f = (MIRFeature) fit.next();
				// 329: connection feature
				if (f.isInstanceOf((short) 329))
					list.add(new Element(f));
			}	
		}	
		return list;
	}	
}

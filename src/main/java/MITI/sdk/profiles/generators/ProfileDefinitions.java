package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashSet;

/**
 * Create all of the definition elements for the profile
 */
public class ProfileDefinitions 
{
	private MIRProfile profile = null;
	
	/**
	 * Constructor; generate a profile containing all Entity definitions */
	public ProfileDefinitions() throws MIRException
	{
	    profile = new MIRProfile();
	    
        // scan every element type id
        for(short i = 0; i < 352; i++)
        {
            MIRMetaClass meta = MIRMetaClass.getByElementType(i);
            if (meta != null) 
            {
                MIRProfileEntity entity = buildProfileEntity(MIRElementType.toString(meta.getID()), meta);
                this.profile.addProfileEntity(entity);
            }
        }
	}
	
    /**
     * Print the profile definitions (entities) to file
     * 
     * @param outputFile the output file
     */
    @SuppressWarnings("deprecation")
    public void printProfileDefinitions(File outputFile) 
    {
        PrintStream out = null;

        try 
        {
            out = new PrintStream(new FileOutputStream(outputFile));
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

            // put system markers
            out.println("<Profile xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

            // print base classes before the classes that derive from them
            MIRProfileEntity[] entities = this.profile.getProfileEntities();
            HashSet<MIRMetaClass> done = new HashSet<MIRMetaClass>();
            boolean pass = false;
            // Each pass prints every entity whose parent is already printed, so a Define always
            // comes after its parent's Define. The loop ends only after a pass that finds nothing
            // left to print, so every parent must itself be one of the profile's entities.
            while( !pass ) {
                // This stays true only if the pass finds every entity already printed.
                pass = true;
                for( MIRProfileEntity entity : entities ) {
                    // for each entity/meta class
                    MIRMetaClass meta = MIRMetaClass.getByElementType(entity.getElementType());
                    if( !done.contains( meta ) ) {
                        // it is not done
                        pass = false;
                        MIRMetaClass parent = meta.getParent();
                        if( parent == null || done.contains(parent) ) {
                            // no parent or parent is done
                            printProfileEntityDefinitions(out, entity); // print
                            done.add(meta);
                        }
                    }
                }
            }
            
            // put root
            out.println("</Profile>");
        } catch (Exception e) {
            // todo - log handling
            e.printStackTrace();
        } finally {
            // The stream is null if opening the file failed, so there is nothing to close.
            if (out != null)
                out.close();
        }
    }

    private void printProfileEntityDefinitions(PrintStream out, MIRProfileEntity entity) {
        // get entity name
        
        MIRMetaClass meta = MIRMetaClass.getByElementType(entity.getElementType());
        String entityName = MIRElementType.getName(entity.getElementType());
        
        MIRMetaClass parent = meta.getParent();
        String parentName = null;
        if( parent != null ) {
            parentName = MIRElementType.getName(parent.getElementType());
        }
        
        // print entity definition
        out.println("\t<Define name=\"" + entityName + "\">");
        
        // The parent's Define is printed earlier, so including it by name brings in the inherited
        // properties and links.
        if( parent != null ) {
            out.println("\t\t<Include name=\"" + parentName + "\"/>");
        }
        
        // get properties
        MIRProfileProperty[] properties = entity.getProfileAttributes();
        // A null array means no properties, and nothing is printed.
        if (properties != null)
        {
            for (MIRProfileProperty property : properties)
            {
                printProfileProperty(out, property);
            }
        }
        
        // get links
        MIRProfileLink[] links = entity.getProfileLinks();
        // A null array means no links, and nothing is printed.
        if (links != null)
        {
            for (MIRProfileLink link : links)
            {
                // skip the "Model" link of element type 159
                if( meta.getElementType() == 159 && link.getLinkIdentifier().toMPath().equals("Model") ) {
                    continue;
                }
                    
                printProfileLink(out, link);
            }
        }
        out.println("\t</Define>");
    }
	
    /**
     * Print the concrete profile entities to file
     * 
     * @param outputFile the output file
     */
    @SuppressWarnings("deprecation")
    public void printProfileEntities(File outputFile) 
    {
        PrintStream out = null;

        try 
        {
            out = new PrintStream(new FileOutputStream(outputFile));
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

            // put system markers
            out.println("<Profile xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

            // for each entity print its definition
            MIRProfileEntity[] entities = this.profile.getProfileEntities();
            for (MIRProfileEntity entity : entities) 
            {
                // for each entity/meta class
                MIRMetaClass meta = MIRMetaClass.getByElementType(entity.getElementType());
                // Abstract classes get a Define in the definitions file but no Entity here.
                if( !meta.isAbstract() ) {
                    printProfileEntity(out, entity); // print
                }
            }
            
            // put root
            out.println("</Profile>");
        } catch (Exception e) {
            // todo - log handling
            e.printStackTrace();
        } finally {
            if (out != null)
                out.close();
        }
    }

	private void printProfileEntity(PrintStream out, MIRProfileEntity entity) {
	    out.print("\t<Entity name=\"" + entity.getName() + "\" class=\"" + MIRElementType.getName(entity.getElementType()) + "\"");
	    // The condition attribute is written only when a condition is set.
	    if( entity.getCondition() != null ) {
	        out.print( " condition=\"" + entity.getCondition().toMPath() + "\"");
	    }
	    out.println( ">");

	    String entityName = MIRElementType.getName(entity.getElementType());
        // Each concrete Entity just includes the Define of its own class.
        out.println("\t\t<Include name=\"" + entityName + "\"/>");
        
        out.println("\t</Entity>");
    }
	
	private String capitalizationOfAcronyms( String name ) {
	    String[] acronyms = {"SQL", "URL"};
	    
	    for( int i = 0; i < acronyms.length; i++ ) {
	        name = capitalizationOfAcronym(name, acronyms[i],0);
	    }
	    return name;
	}
	
	private String capitalizationOfAcronym( String name, String acronym, int pos ) {
	    // The search ignores case, and the match is replaced with the acronym's own spelling. The
	    // replacement has the same length, so the later indices stay valid. With SQL then URL,
	    // "UrlSqlText" becomes "UrlSQLText" and then "URLSQLText".
	    int ret = name.toLowerCase().indexOf(acronym.toLowerCase(), pos);
        if( ret != -1 ) {
            StringBuilder buf = new StringBuilder();
            buf.append(name.substring(0,ret));
            buf.append(acronym);
            buf.append(name.substring(ret+acronym.length(),name.length()));
            
            name = buf.toString();
            
            // Searching again from just past the replacement fixes every later occurrence, each
            // one once.
            name = capitalizationOfAcronym(name, acronym, ret+acronym.length());
        }
        return name;
	}

	private void printProfileProperty(PrintStream out, MIRProfileProperty property)
	{
		//TODO: if property is not inherited (IsBase)
		
		out.println("\t\t<Property path=\"" + property.getAttributeIdentifier().toMPath() + "\" name=\"" + capitalizationOfAcronyms(property.getName()) + "\"/>");
	}
	
    private void printProfileLink(PrintStream out, MIRProfileLink link)
    {
        String name = "";
        // The name attribute is omitted when getLinkName found no role name.
        if( link.getRoleName() != null ) {
            name = " name=\"" + link.getRoleName() + "\"";
        }
        
        String orderBy = "";
        if( link.getOrderBy() != null ) {
            orderBy = " orderBy=\"" + link.getOrderBy().toMPath() + "\"";
        }
        
        out.println("\t\t<Link path=\"" + link.getLinkIdentifier().toMPath() + "\"" + name + orderBy + 
                    " isAggregation=\"" + (link.getType() == 3 ? "true" : "false") + "\""+"/>");
    }

    private int getClassPosition( MIRMetaClass meta ) {
        // The output position is the meta class id, so entities keep id order.
        return meta.getID();
    }
    
    /**
     * Build a profile entity
     * @param entityName
     * @param entityMeta
     * @return
     * @throws MIRException if failed
     */
    private MIRProfileEntity buildProfileEntity( String entityName, MIRMetaClass entityMeta ) throws MIRException 
    {
        int position = getClassPosition( entityMeta );
        // The meta class id is passed twice, as the element type and as the second id argument.
        MIRProfileEntity entity = new MIRProfileEntity(entityName, entityMeta.getID(), this.profile, entityMeta.getID(), position);
 
        // for each attribute of the given class
        for (byte j = 0; j < entityMeta.getAttributeCount(); j++)
        {
            // get meta attribute
            MIRMetaAttribute metaAttribute = entityMeta.getAttribute(j);
            
            // skip attributes inherited from a base class
            if (metaAttribute.getOwner() != entityMeta)
                continue;

            // create attribute identifier
            AttributeIdentifier attributeIdentifier = new AttributeIdentifier(
                    metaAttribute.getID());
            // build profile property to be added to profile entity
            this.buildProfileProperty(entity, attributeIdentifier);
        }

        // link types in output order, aggregations first
        for( byte linkType : new byte[] { 3, 0, 1 } )
        {
            // for each link of the given class
            for (byte j = 0; j < entityMeta.getLinkCount(); j++) 
            {
                // get meta link
                MIRMetaLink metaLink = entityMeta.getLink(j);
                // Only links of the current type that this class declares itself are built. This
                // keeps the output grouped by type, and inherited links appear only under their
                // declaring class.
                if( metaLink.getType() != linkType || metaLink.getOwner() != entityMeta )
                    continue;
    
                // build profile link to be added to profile entity
                this.buildProfileLink(entity, metaLink);
            }
        }
        
        return entity;
    }

    /**
     * Build a profile property
     * @param profileEntity
     * @param attributeIdentifier
     * @return
     */
    private MIRProfileProperty buildProfileProperty(
            MIRProfileEntity profileEntity,
            AttributeIdentifier attributeIdentifier)
    {
        MIRProfileProperty profileProperty = new MIRProfileProperty(
                attributeIdentifier, profileEntity);
        profileProperty.setName(getAttributeName(attributeIdentifier));
        return profileProperty;
    }

    /**
     * Build a profile link
     * @param profileEntity
     * @param metaLink
     * @return
     * @throws MIRException if failed
     */
    private MIRProfileLink buildProfileLink(MIRProfileEntity profileEntity,
            MIRMetaLink metaLink) throws MIRException
    {
        LinkIdentifier linkId = new LinkIdentifier(metaLink.getID());

        MIRProfileLink profileLink = new MIRProfileLink(linkId, profileEntity,
                null, null);
        // The link is registered on the entity before its name, type and order are set.
        profileEntity.addLink(profileLink);
        
        
        String linkName = getLinkName(metaLink);
            profileLink.setRoleName(linkName);
        profileLink.setType((metaLink.getType() == MIRMetaLink.AGGREGATION));
 
        // A link is ordered by the destination's "Position" attribute when the destination class
        // has one. Otherwise orderBy is omitted.
        MIRMetaAttribute positionAtt = metaLink.getDestinationMetaClass().getAttributeByName("Position");
        if( positionAtt != null ) {
            profileLink.setOrderBy( new AttributeIdentifier(positionAtt.getID()));
        }

        return profileLink;
    } 
    
    /**
     * Get attribute name
     * @param attributeIdentifier
     * @return
     */
    private String getAttributeName(AttributeIdentifier attributeIdentifier)
    {
        MIRMetaAttribute metaAttribute = MIRMetaAttribute.getByAttributeType(attributeIdentifier.getType());
        
        // property name will be attribute name with no owner's prefix
        String attributeName = MIRAttributeType.toString(metaAttribute.getID());
        String ownerName = MIRElementType.toString(metaAttribute.getOwner().getID());
        
        // This drops the owner's name and one separator character. For example, "Table_Name" owned
        // by "Table" gives "Name". The owner is the declaring class, because inherited attributes
        // are never built.
        return attributeName.substring(ownerName.length() + 1);
    }
    
    /**
     * Get link name
     * @param metaLink
     * @return
     */
    private String getLinkName(MIRMetaLink metaLink)
    {
        // outgoing link name will be association type with no prefix (source type) nor suffix (destination type)
        String ret = null;
        String linkName = MIRAssociationType.toString(metaLink.getID());
        String sourceName = MIRElementType.toString(metaLink.getOwner().getID());
        String destinationName = MIRElementType.toString(metaLink.getReverse().getOwner().getID());

        // The name must be longer than the source prefix plus the destination suffix and their two
        // separators. Otherwise the result is null and no name attribute is printed.
        if( linkName.length() > sourceName.length() + 1 + destinationName.length() ) {
            // For example, "Src_Items_Dst" with source "Src" and destination "Dst" gives "Items".
            ret = linkName.substring(sourceName.length() + 1, linkName.length() - destinationName.length() - 1);
        }
        
        return ret;
    }

	public MIRProfile getProfile() { return this.profile; }
}

/*
 * Orders profiled objects by a chain of tie-breakers: profile position, data position, object
 * type, object name, model id and object id. Each key is consulted only when all earlier ones
 * compare equal.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeValue;

import java.util.Comparator;

public class SimpleLinkComparator implements Comparator<ProfiledObject>
{

    public int compare(ProfiledObject po1, ProfiledObject po2)
    {
        int ret = 0;
        ret = po1.getProfilePosition() - po2.getProfilePosition();
        if(ret == 0)
        {
            // Objects with a data position sort before those without one.
            if(po1.getDataPosition() == null && po2.getDataPosition() != null)
                ret = 1;
            else
            if(po1.getDataPosition() != null && po2.getDataPosition() == null)
                ret = -1;
            else
            if(po1.getDataPosition() != null && po2.getDataPosition() != null)
            {
                AttributeValue dp1 = po1.getDataPosition();
                AttributeValue dp2 = po2.getDataPosition();
                try
                {
                    // Values are compared as integers when both parse, so "9" sorts before "10";
                    // if either fails to parse, the catch falls back to string order, where "10"
                    // precedes "9".
                    ret = (new Integer(dp1.getValue())).compareTo(Integer.parseInt(dp2.getValue()));
                }
                catch(NumberFormatException ne)
                {
                    ret = dp1.getValue().compareTo(dp2.getValue());
                }
            }
        }
        if(ret == 0)
            ret = po1.getObjectDefinition().getObjectType() - po2.getObjectDefinition().getObjectType();
        if(ret == 0)
        {
            // A missing name sorts before any name; present names compare ignoring case.
            if(po1.getObjectDefinition().getObjectName() == null && po2.getObjectDefinition().getObjectName() != null)
                ret = -1;
            else
            if(po2.getObjectDefinition().getObjectName() == null && po1.getObjectDefinition().getObjectName() != null)
                ret = 1;
            else
            if(po1.getObjectDefinition().getObjectName() != null && po2.getObjectDefinition().getObjectName() != null)
                ret = po1.getObjectDefinition().getObjectName().compareToIgnoreCase(po2.getObjectDefinition().getObjectName());
        }
        // Model id and then object id settle the order when everything else ties.
        if(ret == 0)
            ret = po1.getObjectDefinition().getModelId() - po2.getObjectDefinition().getModelId();
        if(ret == 0)
            ret = po1.getObjectDefinition().getObjectId() - po2.getObjectDefinition().getObjectId();
        return ret;
    }
}

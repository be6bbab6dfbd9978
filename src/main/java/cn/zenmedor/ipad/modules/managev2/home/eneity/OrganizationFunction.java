/*
 * Serializable node for an organization function or module; functions holds the child entries that
 * ManageFunctionRootAdapter shows under a group.
 */
package cn.zenmedor.ipad.modules.managev2.home.eneity;

import java.io.Serializable;
import java.util.List;

public class OrganizationFunction implements Serializable {

    public int id;
    public String name;
    public String type;
    public String icon;
    public int contentType;
    public String code;
    public String url;
    public List<OrganizationFunction> functions;
    public List<OrganizationFunction> indexModules;

}

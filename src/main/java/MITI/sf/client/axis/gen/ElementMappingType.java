package MITI.sf.client.axis.gen;

/**
 * Element mapping (a MIMB node and its equivalent for each bridge).
 */
public class ElementMappingType  {
    // MIMB node.
    private String mirName;

    // Import bridge node name.
    private String importName;

    // Import bridge node description.
    private String importComment;

    // Export bridge node name.
    private String exportName;

    // Export bridge node description.
    private String exportComment;

    public ElementMappingType() {
    }

    public ElementMappingType(
           String mirName,
           String importName,
           String importComment,
           String exportName,
           String exportComment) {
           this.mirName = mirName;
           this.importName = importName;
           this.importComment = importComment;
           this.exportName = exportName;
           this.exportComment = exportComment;
    }


    /**
     * Gets the mirName value for this ElementMappingType.
     * 
     * @return mirName   * MIMB node.
     */
    public String getMirName() {
        return mirName;
    }


    /**
     * Sets the mirName value for this ElementMappingType.
     * 
     * @param mirName   * MIMB node.
     */
    public void setMirName(String mirName) {
        this.mirName = mirName;
    }


    /**
     * Gets the importName value for this ElementMappingType.
     * 
     * @return importName   * Import bridge node name.
     */
    public String getImportName() {
        return importName;
    }


    /**
     * Sets the importName value for this ElementMappingType.
     * 
     * @param importName   * Import bridge node name.
     */
    public void setImportName(String importName) {
        this.importName = importName;
    }


    /**
     * Gets the importComment value for this ElementMappingType.
     * 
     * @return importComment   * Import bridge node description.
     */
    public String getImportComment() {
        return importComment;
    }


    /**
     * Sets the importComment value for this ElementMappingType.
     * 
     * @param importComment   * Import bridge node description.
     */
    public void setImportComment(String importComment) {
        this.importComment = importComment;
    }


    /**
     * Gets the exportName value for this ElementMappingType.
     * 
     * @return exportName   * Export bridge node name.
     */
    public String getExportName() {
        return exportName;
    }


    /**
     * Sets the exportName value for this ElementMappingType.
     * 
     * @param exportName   * Export bridge node name.
     */
    public void setExportName(String exportName) {
        this.exportName = exportName;
    }


    /**
     * Gets the exportComment value for this ElementMappingType.
     * 
     * @return exportComment   * Export bridge node description.
     */
    public String getExportComment() {
        return exportComment;
    }


    /**
     * Sets the exportComment value for this ElementMappingType.
     * 
     * @param exportComment   * Export bridge node description.
     */
    public void setExportComment(String exportComment) {
        this.exportComment = exportComment;
    }

}

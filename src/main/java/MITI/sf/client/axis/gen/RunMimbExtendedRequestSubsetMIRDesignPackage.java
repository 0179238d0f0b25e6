package MITI.sf.client.axis.gen;

public class RunMimbExtendedRequestSubsetMIRDesignPackage  extends MIRDesignPackageType  {
    private MIRDesignPackageType[] MIRDesignPackage;
    private MIRClass[] MIRClass;
    private MIRSQLViewEntityType[] MIRSQLViewEntity;
    private MIRDimensionType[] MIRDimension;
    private MIRCubeType[] MIRCube;
    private MIRDiagramType[] MIRDiagram;

    public RunMimbExtendedRequestSubsetMIRDesignPackage() {
    }

    public RunMimbExtendedRequestSubsetMIRDesignPackage(
           MIRDesignPackageType[] MIRDesignPackage,
           MIRClass[] MIRClass,
           MIRSQLViewEntityType[] MIRSQLViewEntity,
           MIRDimensionType[] MIRDimension,
           MIRCubeType[] MIRCube,
           MIRDiagramType[] MIRDiagram) {
           super();
        this.MIRDesignPackage = MIRDesignPackage;
        this.MIRClass = MIRClass;
        this.MIRSQLViewEntity = MIRSQLViewEntity;
        this.MIRDimension = MIRDimension;
        this.MIRCube = MIRCube;
        this.MIRDiagram = MIRDiagram;
    }


    /**
     * Gets the MIRDesignPackage value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRDesignPackage
     */
    public MIRDesignPackageType[] getMIRDesignPackage() {
        return MIRDesignPackage;
    }


    /**
     * Sets the MIRDesignPackage value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRDesignPackage
     */
    public void setMIRDesignPackage(MIRDesignPackageType[] MIRDesignPackage) {
        this.MIRDesignPackage = MIRDesignPackage;
    }

    public MIRDesignPackageType getMIRDesignPackage(int i) {
        return this.MIRDesignPackage[i];
    }

    public void setMIRDesignPackage(int i, MIRDesignPackageType _value) {
        this.MIRDesignPackage[i] = _value;
    }


    /**
     * Gets the MIRClass value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRClass
     */
    public MIRClass[] getMIRClass() {
        return MIRClass;
    }


    /**
     * Sets the MIRClass value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRClass
     */
    public void setMIRClass(MIRClass[] MIRClass) {
        this.MIRClass = MIRClass;
    }

    public MIRClass getMIRClass(int i) {
        return this.MIRClass[i];
    }

    public void setMIRClass(int i, MIRClass _value) {
        this.MIRClass[i] = _value;
    }


    /**
     * Gets the MIRSQLViewEntity value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRSQLViewEntity
     */
    public MIRSQLViewEntityType[] getMIRSQLViewEntity() {
        return MIRSQLViewEntity;
    }


    /**
     * Sets the MIRSQLViewEntity value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRSQLViewEntity
     */
    public void setMIRSQLViewEntity(MIRSQLViewEntityType[] MIRSQLViewEntity) {
        this.MIRSQLViewEntity = MIRSQLViewEntity;
    }

    public MIRSQLViewEntityType getMIRSQLViewEntity(int i) {
        return this.MIRSQLViewEntity[i];
    }

    public void setMIRSQLViewEntity(int i, MIRSQLViewEntityType _value) {
        this.MIRSQLViewEntity[i] = _value;
    }


    /**
     * Gets the MIRDimension value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRDimension
     */
    public MIRDimensionType[] getMIRDimension() {
        return MIRDimension;
    }


    /**
     * Sets the MIRDimension value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRDimension
     */
    public void setMIRDimension(MIRDimensionType[] MIRDimension) {
        this.MIRDimension = MIRDimension;
    }

    public MIRDimensionType getMIRDimension(int i) {
        return this.MIRDimension[i];
    }

    public void setMIRDimension(int i, MIRDimensionType _value) {
        this.MIRDimension[i] = _value;
    }


    /**
     * Gets the MIRCube value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRCube
     */
    public MIRCubeType[] getMIRCube() {
        return MIRCube;
    }


    /**
     * Sets the MIRCube value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRCube
     */
    public void setMIRCube(MIRCubeType[] MIRCube) {
        this.MIRCube = MIRCube;
    }

    public MIRCubeType getMIRCube(int i) {
        return this.MIRCube[i];
    }

    public void setMIRCube(int i, MIRCubeType _value) {
        this.MIRCube[i] = _value;
    }


    /**
     * Gets the MIRDiagram value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @return MIRDiagram
     */
    public MIRDiagramType[] getMIRDiagram() {
        return MIRDiagram;
    }


    /**
     * Sets the MIRDiagram value for this RunMimbExtendedRequestSubsetMIRDesignPackage.
     * 
     * @param MIRDiagram
     */
    public void setMIRDiagram(MIRDiagramType[] MIRDiagram) {
        this.MIRDiagram = MIRDiagram;
    }

    public MIRDiagramType getMIRDiagram(int i) {
        return this.MIRDiagram[i];
    }

    public void setMIRDiagram(int i, MIRDiagramType _value) {
        this.MIRDiagram[i] = _value;
    }

}

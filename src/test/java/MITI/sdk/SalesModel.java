/*
 * Builds one small, fully linked store model in its constructor and exposes the objects that tests
 * reach directly as public final fields. Every instance is built from scratch, so a test can
 * delete or move parts without affecting other tests.
 */
package MITI.sdk;

/**
 * A small store model for the tests: a design package with CUSTOMER(ID, NAME) and ORDERS(ID, CUSTOMER_ID),
 * a primary key on CUSTOMER.ID, a foreign key ORDERS.CUSTOMER_ID, a base and a derived type, and a
 * feature map from CUSTOMER.NAME to ORDERS.ID.
 */
public class SalesModel
{
	/**
	 * model owns the package and the types; the remaining fields are reachable through it, and are
	 * kept here so tests need not navigate to them.
	 */
	public final MIRStoreModel model = new MIRStoreModel();
	public final MIRDesignPackage dbo = new MIRDesignPackage();
	public final MIRClass customer = new MIRClass();
	public final MIRClass orders = new MIRClass();
	public final MIRCandidateKey pk = new MIRCandidateKey();
	public final MIRForeignKey fk = new MIRForeignKey();
	public final MIRFeatureMap map = new MIRFeatureMap();

	public SalesModel()
	{
		model.setName("Sales");
		dbo.setName("dbo");
		model.addDesignPackage(dbo);
		// VARCHAR is the concrete base type; CODE derives from it with length 10 and types every
		// ID column.
		MIRBaseType varchar = new MIRBaseType();
		varchar.setName("VARCHAR");
		varchar.setDataType("SQL_VARCHAR");
		model.addType(varchar);
		MIRDerivedType code = new MIRDerivedType();
		code.setName("CODE");
		code.setLength(10);
		code.addDerivedFromConcreteType(varchar);
		model.addType(code);
		customer.setName("CUSTOMER");
		orders.setName("ORDERS");
		dbo.addNamespaceElement(customer);
		dbo.addNamespaceElement(orders);
		// Attribute order matters: positions come from each class's current feature count.
		MIRAttribute id = attribute(customer, "ID", code);
		MIRAttribute name = attribute(customer, "NAME", varchar);
		MIRAttribute ordersId = attribute(orders, "ID", code);
		MIRAttribute customerId = attribute(orders, "CUSTOMER_ID", code);
		pk.setName("PK_CUSTOMER");
		pk.setUniqueKey(true);
		pk.addAttribute(id);
		// The key is added to CUSTOMER's keys and also marked as its primary candidate key; fk
		// then references it, which the delete and validation tests break.
		customer.addKey(pk);
		customer.addPrimaryCandidateKey(pk);
		fk.setName("FK_ORDERS_CUSTOMER");
		fk.addAttribute(customerId);
		fk.addCandidateKey(pk);
		orders.addKey(fk);
		// ORDERS owns the classifier map, with ORDERS as destination and CUSTOMER as source; its
		// feature map carries the expression from CUSTOMER.NAME to ORDERS.ID.
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		orders.addClassifierMap(classifierMap);
		classifierMap.addDestinationClassifier(orders);
		classifierMap.addSourceClassifier(customer);
		map.setOperation("UPPER(NAME)");
		map.addSourceFeature(name);
		map.addDestinationFeature(ordersId);
		classifierMap.addFeatureMap(map);
	}

	/**
	 * Appends a typed attribute to owner and returns it; owner is changed as a side effect.
	 */
	private static MIRAttribute attribute(MIRClass owner, String name, MIRType type)
	{
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		// Read before addFeature, so positions are 1-based: CUSTOMER gets ID=1, NAME=2, and ORDERS
		// gets ID=1, CUSTOMER_ID=2.
		attribute.setPosition((short) (owner.getFeatureCount() + 1));
		// Only names ending in "NAME" are optional, so NAME is optional while ID and CUSTOMER_ID
		// are not.
		attribute.setOptional(name.endsWith("NAME"));
		attribute.addType(type);
		owner.addFeature(attribute);
		return attribute;
	}
}

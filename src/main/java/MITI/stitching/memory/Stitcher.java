/*
 * Matches a client content's store connection against a supplier store model by choosing a
 * matching rule and passing the work to that rule's StoreConnection and model wrapper. The public
 * matchModels finds the client's store connection by the supplier connection's name, then reads
 * the supplier's proposed rule and rule parameters. The private overload resolves AUTO and
 * dispatches. Model wrappers for the native id and report-by-name rules are cached per store model
 * across calls and are dropped through unload; the other rules build fresh wrappers on each call.
 */
package MITI.stitching.memory;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.logical.GlossaryModel;
import MITI.stitching.memory.microstrategy.report.ReportModel;
import MITI.stitching.memory.nativeid.StoreConnection;
import MITI.stitching.memory.nativeid.StoreModel;
import MITI.stitching.memory.sapbw.SourceSystemModel;

import java.util.TreeMap;

public class Stitcher {

	/**
	 * Cache of native id wrappers; as a TreeMap it finds keys by MIRModel ordering rather than by
	 * equals.
	 */
	private TreeMap<MIRModel, StoreModel> nativeIdModels;

	private TreeMap<MIRModel, ReportModel> mstrReportModels;

	public Stitcher() {
		this.nativeIdModels = new TreeMap<MIRModel, StoreModel>();
		this.mstrReportModels = new TreeMap<MIRModel, ReportModel>();
	}

	public StitchingResult matchModels(MIRContent client, MIRConnection supplier, MIRStoreContent storeContent) throws MIRException {
		final String connectionName = supplier.getName();
		// The connection is looked up on the client's own model by the supplier connection's name;
		// a miss raises a StitchingException naming both the connection and the client.
		final MIRStoreConnection storeConnection = StitchingUtil.findStoreConnection(client.getModel(), connectionName);
		if (storeConnection == null) {
			throw new StitchingException(
					STCHU.ERR_STITCHING_CONNECTION_RULE_MISTMATCH.getMessage(connectionName, client.getName()));
		}

		// May be AUTO, which the private overload resolves.
		short proposedRule = supplier.getMatchingRule();

		// The deserialized rule is passed on to the native id, relational, flat file and
		// dimensional matchers; the other paths do not use it.
		final StitchingRule rule = StitchingRule.deserialize(supplier.getRules());
		return matchModels(client, storeConnection, (MIRStoreModel) storeContent.getModel(), rule, proposedRule);
	}

	/**
	 * Drops both cached wrappers for the content's model; a null model is a no-op. Without this
	 * call the caches keep wrappers for unloaded models.
	 */
	public void unload(MIRContent content) {
		MIRModel model = content.getModel();
		if (model != null) {
			nativeIdModels.remove(model);
			mstrReportModels.remove(model);
		}
	}

	private StitchingResult matchModels(MIRContent content, MIRStoreConnection storeConnection, MIRStoreModel storeModel, StitchingRule rule,
			short proposedRule) throws MIRException {
		short matchingRule = proposedRule;
		// Resolution of AUTO: element type 343 always gives SUMMARY. Otherwise, a connection with
		// any elements or classifiers gives NATIVE_ID, or REPORT_BY_NAME for store type 4. With
		// none, store types 0, 2, 1, 3 and 4 give RELATIONAL, FLAT_FILE, DIMENSIONAL, NAMESPACE
		// and REPORT_BY_NAME, and any other type raises an error. For example, store type 2 with
		// zero counts resolves to FLAT_FILE.
		if (matchingRule == StitchingResult.MATCHING_RULE_AUTO) {
			// pick the matching rule from the content type and the store type
			if (content.getElementType() == 343) {
				matchingRule = StitchingResult.MATCHING_RULE_SUMMARY;
			} else {
				if (storeConnection.getConnectionElementCount() + storeConnection.getConnectionClassifierCount() > 0) {
					if (storeConnection.getStoreType() == 4) {
						matchingRule = StitchingResult.MATCHING_RULE_REPORT_BY_NAME;
					} else {
						matchingRule = StitchingResult.MATCHING_RULE_NATIVE_ID;
					}
				} else if (storeConnection.getStoreType() == 0) {
					matchingRule = StitchingResult.MATCHING_RULE_RELATIONAL;
				} else if (storeConnection.getStoreType() == 2) {
					matchingRule = StitchingResult.MATCHING_RULE_FLAT_FILE;
				} else if (storeConnection.getStoreType() == 1) {
					matchingRule = StitchingResult.MATCHING_RULE_DIMENSIONAL;
				} else if (storeConnection.getStoreType() == 3) {
					matchingRule = StitchingResult.MATCHING_RULE_NAMESPACE;
				} else if (storeConnection.getStoreType() == 4) {
					matchingRule = StitchingResult.MATCHING_RULE_REPORT_BY_NAME;
				} else {
					throw new StitchingException(STCHU.ERR_UNSUPPORTED_STITCHING.getMessage());
				}
			}
		}
		if (matchingRule == StitchingResult.MATCHING_RULE_NATIVE_ID) {
			// The connection wrapper is rebuilt on each call, but the model wrapper is reused from
			// the cache once built.
			final StoreConnection mirMIRStoreConnection = new StoreConnection(storeConnection);
			StoreModel mirStoreModel = this.nativeIdModels.get(storeModel);
			if (mirStoreModel == null) {
				mirStoreModel = new StoreModel(storeModel);
				this.nativeIdModels.put(storeModel, mirStoreModel);
			}
			return mirMIRStoreConnection.stitch(mirStoreModel, rule);
		}
		if (matchingRule == StitchingResult.MATCHING_RULE_REPORT_BY_NAME) {
			final MITI.stitching.memory.microstrategy.report.StoreConnection mirMIRStoreConnection = new MITI.stitching.memory.microstrategy.report.StoreConnection(
					storeConnection);
			ReportModel mirStoreModel = this.mstrReportModels.get(storeModel);
			if (mirStoreModel == null) {
				mirStoreModel = new ReportModel(storeModel);
				this.mstrReportModels.put(storeModel, mirStoreModel);
			}
			return mirMIRStoreConnection.stitch(mirStoreModel);
		}
		// SUMMARY reuses the relational matcher, and the boolean argument tells it which of the
		// two rules applies.
		if (matchingRule == StitchingResult.MATCHING_RULE_RELATIONAL || matchingRule == StitchingResult.MATCHING_RULE_SUMMARY) {
			return new MITI.stitching.memory.relational.StoreConnection(storeConnection).stitch(
					new MITI.stitching.memory.relational.StoreModel(storeModel), rule, (matchingRule == StitchingResult.MATCHING_RULE_SUMMARY));
		} else if (matchingRule == StitchingResult.MATCHING_RULE_FLAT_FILE) {
			return new MITI.stitching.memory.flatfile.StoreConnection(storeConnection).stitch(new MITI.stitching.memory.flatfile.StoreModel(storeModel),
					rule);
		} else if (matchingRule == StitchingResult.MATCHING_RULE_SAPBW_DATA_SOURCE) {
			return new MITI.stitching.memory.sapbw.StoreConnection(storeConnection).stitch(new SourceSystemModel(storeModel));
		} else if (matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL || matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE) {
			return new MITI.stitching.memory.olap.StoreConnection(storeConnection).stitch(new MITI.stitching.memory.olap.StoreModel(storeModel), rule,
					matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL);
		} else if (matchingRule == StitchingResult.MATCHING_RULE_NAMESPACE) {
			final MITI.stitching.memory.logical.StoreConnection s = new MITI.stitching.memory.logical.StoreConnection(storeConnection);
			// Store models of type 266 are cast to MIRGlossaryModel and use the glossary wrapper.
			if (storeModel.isInstanceOf((short) 266)) {
				return s.stitch(new GlossaryModel((MIRGlossaryModel) storeModel));
			} else {
				return s.stitch(new MITI.stitching.memory.logical.StoreModel(storeModel));
			}
		} else {
			// Rule codes with no branch here, such as JAVASCRIPT, PATH, DOCUMENTER, SEMANTIC_MAP
			// and NATIVE_ID_PATH, end up in this error.
			throw new StitchingException(STCHU.ERR_UNSUPPORTED_STITCHING.getMessage());
		}
	}
}

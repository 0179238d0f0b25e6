/*
 * Classifies an expression by running the expression converter's printing walk and recording what
 * kind of nodes it meets. Element names print as empty strings, so the walk only collects these
 * flags and builds no useful text. The flags are reset at the start of each printExpression call
 * and should be read after that call returns.
 */
package MITI.lineage.links;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;

public class PassThroughDetector extends MIRExpressionConverter {

    private boolean isPassTrhough = true;
    private boolean isAggregation = false;

    public PassThroughDetector (int expressionLanguage, int hostLanguage) {
        super(expressionLanguage, hostLanguage);
    }

    protected String getElementName ( MIRElement element ) {
        return "";
    }

    protected void printExpression ( MIRExpression expression ) {
        // Resetting here lets one detector be reused across expressions without earlier results
        // leaking in.
        isPassTrhough = true;
        isAggregation = false;
        super.printExpression(expression);
    }

    protected void printOperationNode ( MIROperationNode node ) {
        super.printOperationNode(node);
        // Any function call clears pass-through; it also counts as aggregation when the name and
        // argument count match an aggregation function.
        isPassTrhough = false;        
        if (isAggregationFunction(node.getName(), node.getExpressionNodeCount())) {
            isAggregation = true;
        }
    }

    protected void printOperatorNode ( MIROperatorNode node ) {
        super.printOperatorNode(node);
        // Any operator, such as arithmetic, also stops the expression from being a plain
        // pass-through.
        isPassTrhough = false;        
    }

    public boolean isPassTrhough () {
        return isPassTrhough;
    }

    public boolean isAggregation () {
        return isAggregation;
    }
    
}
